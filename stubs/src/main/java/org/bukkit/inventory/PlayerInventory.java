// Stand-in for Bukkit's PlayerInventory: 36 slots, slot 0 held in the main hand.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
    private final ItemStack[] contents = new ItemStack[36];

    public ItemStack[] getContents() {
        return contents;
    }

    /**
     * Each item goes whole into the first null or AIR slot, without Bukkit's merging into like
     * stacks; an item that finds no free slot is lost and nothing is returned.
     */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            for (int slot = 0; slot < contents.length; slot++) {
                if (contents[slot] == null || contents[slot].getType() == Material.AIR) {
                    contents[slot] = item;
                    break;
                }
            }
        }
    }

    public ItemStack getItemInMainHand() {
        return contents[0];
    }

    public void setItemInMainHand(ItemStack item) {
        contents[0] = item;
    }

    public ItemStack getItemInHand() {
        return getItemInMainHand();
    }

    public void setItemInHand(ItemStack item) {
        setItemInMainHand(item);
    }
}
