/*
 * Boots the server on its main thread with only WorldGuard and WorldEdit named, along with each
 * plugin.yml on the class path. It then checks that the CustomCreepers plugin is not enabled
 * without SilkSpawners.
 */
package com.fenvetro.customcreepers;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.bukkit.Bukkit;
import org.bukkit.Console;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;

class WithoutSilkSpawnersTest {

    @Test
    void enableWithoutSilkSpawnersDisablesThePlugin() throws Exception {
        Bukkit.getServer().mainThread.submit(() -> {
            Console.boot("WorldGuard", "WorldEdit");
            return null;
        }).get();
        assertFalse(JavaPlugin.getPlugin(CustomCreepers.class).isEnabled());
    }
}
