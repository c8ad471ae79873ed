// Stand-in for Bukkit's Entity: a numbered thing at a location, with an optional custom name.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * Before spawn, getLocation gives null and getWorld throws, whereas a Bukkit entity always has a
 * location.
 */
public class Entity {
    private int id;
    private Location location;
    private String customName;

    public void spawn(int id, Location location) {
        this.id = id;
        this.location = location;
    }

    public int getEntityId() {
        return id;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " #" + id + (customName == null ? "" : " '" + customName + "'");
    }
}
