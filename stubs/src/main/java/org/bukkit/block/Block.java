// Stand-in for Bukkit's Block: a type at a place; a MOB_SPAWNER also holds the mob id it spawns.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final Location location;
    private Material type = Material.AIR;
    /**
     * Every block holds this, pig by default; Bukkit keeps a spawner's EntityType on its
     * CreatureSpawner state.
     */
    private String spawnedType = "pig";

    public Block(Location location) {
        this.location = location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ());
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public String getSpawnedType() {
        return spawnedType;
    }

    public void setSpawnedType(String spawnedType) {
        this.spawnedType = spawnedType;
    }

    @Override
    public String toString() {
        return type + " at " + location;
    }
}
