// Stand-in for WorldGuard's RegionManager: the cuboid regions of a world.
package com.sk89q.worldguard.protection.managers;

import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

public class RegionManager {
    private final List<ProtectedCuboidRegion> regions = new ArrayList<>();

    /**
     * Keeps every region added; WorldGuard keys regions by id, so adding one replaces a same-id
     * region.
     */
    public void addRegion(ProtectedCuboidRegion region) {
        regions.add(region);
    }

    public ApplicableRegionSet getApplicableRegions(Location location) {
        List<ProtectedCuboidRegion> applicable = new ArrayList<>();
        for (ProtectedCuboidRegion region : regions) {
            if (region.contains(location)) {
                applicable.add(region);
            }
        }
        return new ApplicableRegionSet(applicable);
    }
}
