// Stand-in for Bukkit's Creeper.
package org.bukkit.entity;

/**
 * The flag is stored but cannot be read back, unlike Bukkit's getCanPickupItems.
 */
public class Creeper extends Entity {
    private boolean canPickupItems = true;

    public void setCanPickupItems(boolean canPickupItems) {
        this.canPickupItems = canPickupItems;
    }
}
