// Stand-in for WorldGuard's ApplicableRegionSet: DENY where any region holding the location denies, else ALLOW.
package com.sk89q.worldguard.protection;

import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;

import java.util.List;

public class ApplicableRegionSet {
    private final List<ProtectedCuboidRegion> regions;

    public ApplicableRegionSet(List<ProtectedCuboidRegion> regions) {
        this.regions = regions;
    }

    /**
     * Ignores the subject and region priorities, unlike WorldGuard, which weighs both.
     */
    public StateFlag.State queryState(Object subject, StateFlag flag) {
        for (ProtectedCuboidRegion region : regions) {
            if (region.getFlag(flag) == StateFlag.State.DENY) {
                return StateFlag.State.DENY;
            }
        }
        return StateFlag.State.ALLOW;
    }
}
