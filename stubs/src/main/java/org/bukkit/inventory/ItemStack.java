// Stand-in for Bukkit's ItemStack: type, amount, durability and meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private int amount;
    private short durability;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public short getDurability() {
        return durability;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    public ItemMeta getItemMeta() {
        return new ItemMeta(meta);
    }

    public void setItemMeta(ItemMeta meta) {
        // Passing null stores an empty meta, so hasItemMeta turns true, where Bukkit clears the
        // meta.
        this.meta = new ItemMeta(meta);
    }

    @Override
    public String toString() {
        return type + " x" + amount + ", durability " + durability
            + (meta == null ? "" : ", name '" + meta.getDisplayName() + "', lore " + meta.getLore());
    }
}
