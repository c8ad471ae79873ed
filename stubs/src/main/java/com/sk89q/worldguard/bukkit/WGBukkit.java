// Stand-in for WorldGuard's WGBukkit: finds the loaded WorldGuard plug-in.
package com.sk89q.worldguard.bukkit;

import org.bukkit.Bukkit;

public class WGBukkit {
    public static WorldGuardPlugin getPlugin() {
        return (WorldGuardPlugin) Bukkit.getServer().getPluginManager().getPlugin("WorldGuard");
    }
}
