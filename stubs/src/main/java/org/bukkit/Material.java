// Stand-in for Bukkit's Material: the block and item types the plug-in and the console name.
package org.bukkit;

public enum Material {
    AIR, STONE, MOB_SPAWNER, MONSTER_EGG
}
