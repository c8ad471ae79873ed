// Stand-in for Bukkit's BukkitRunnable: runs on the server's main thread after a delay in ticks.
package org.bukkit.scheduler;

import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    public void runTaskLater(JavaPlugin plugin, long delay) {
        Bukkit.getServer().mainThread.schedule(this, delay * 50, TimeUnit.MILLISECONDS);
    }
}
