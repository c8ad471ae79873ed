// Stand-in for WorldGuard's ProtectedCuboidRegion: a box between two corners, with flags.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldguard.protection.flags.StateFlag;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;

public class ProtectedCuboidRegion {
    private final Location corner;
    private final Location otherCorner;
    private final Map<StateFlag, StateFlag.State> flags = new HashMap<>();

    public ProtectedCuboidRegion(Location corner, Location otherCorner) {
        this.corner = corner;
        this.otherCorner = otherCorner;
    }

    public void setFlag(StateFlag flag, StateFlag.State state) {
        flags.put(flag, state);
    }

    public StateFlag.State getFlag(StateFlag flag) {
        return flags.get(flag);
    }

    /**
     * Bounds are inclusive on raw doubles, so 210.5 lies outside a box ending at 210, unlike
     * WorldGuard, which counts the whole end block.
     */
    public boolean contains(Location location) {
        return between(location.getX(), corner.getX(), otherCorner.getX())
            && between(location.getY(), corner.getY(), otherCorner.getY())
            && between(location.getZ(), corner.getZ(), otherCorner.getZ());
    }

    private static boolean between(double value, double one, double other) {
        return Math.min(one, other) <= value && value <= Math.max(one, other);
    }
}
