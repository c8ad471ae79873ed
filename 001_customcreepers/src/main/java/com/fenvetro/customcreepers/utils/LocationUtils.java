package com.fenvetro.customcreepers.utils;

import com.sk89q.worldguard.bukkit.WGBukkit;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.flags.DefaultFlag;
import com.sk89q.worldguard.protection.flags.StateFlag;

import org.bukkit.Location;

public class LocationUtils {

    public static boolean isAllowedCreeper(Location location) {
        ApplicableRegionSet region = WGBukkit.getPlugin().getRegionManager(location.getWorld()).getApplicableRegions(location);
        return region.queryState(null, DefaultFlag.BLOCK_BREAK) == StateFlag.State.ALLOW
            && region.queryState(null, DefaultFlag.CREEPER_EXPLOSION) == StateFlag.State.ALLOW;
    }

}
