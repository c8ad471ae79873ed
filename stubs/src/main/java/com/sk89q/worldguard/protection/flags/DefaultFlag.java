// Stand-in for WorldGuard's DefaultFlag: the flags the plug-in checks.
package com.sk89q.worldguard.protection.flags;

public class DefaultFlag {
    public static final StateFlag BLOCK_BREAK = new StateFlag("block-break");
    public static final StateFlag CREEPER_EXPLOSION = new StateFlag("creeper-explosion");
    public static final StateFlag MOB_SPAWNING = new StateFlag("mob-spawning");
    public static final StateFlag[] flagsList = {BLOCK_BREAK, CREEPER_EXPLOSION, MOB_SPAWNING};
}
