/*
 * Decides whether a custom creeper may act at a location by reading the WorldGuard region flags
 * there, allowing it only when block breaking, creeper explosions and mob spawning all resolve to
 * allow.
 */
package com.fenvetro.customcreepers.utils;

import com.sk89q.worldguard.bukkit.WGBukkit;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.flags.DefaultFlag;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.managers.RegionManager;

import org.bukkit.Location;

public class LocationUtils {
    public static boolean isAllowedCreeper(Location location) {
        RegionManager regionManager = WGBukkit.getPlugin().getRegionManager(location.getWorld());
        ApplicableRegionSet set = regionManager.getApplicableRegions(location);

        // The null subject queries the flags without any player; only an exact ALLOW result
        // counts, so any other result makes the flag false.
        boolean blocks = set.queryState(null, DefaultFlag.BLOCK_BREAK) == StateFlag.State.ALLOW;
        boolean creepers = set.queryState(null, DefaultFlag.CREEPER_EXPLOSION) == StateFlag.State.ALLOW;
        boolean spawning = set.queryState(null, DefaultFlag.MOB_SPAWNING) == StateFlag.State.ALLOW;


        // A single flag that is not allowed rejects the location.
        return (blocks && creepers && spawning);
    }
}
