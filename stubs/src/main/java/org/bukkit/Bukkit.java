// Stand-in for Bukkit's Bukkit: the one server of this JVM.
package org.bukkit;

import org.bukkit.entity.Player;

public class Bukkit {
    private static final Server SERVER = new Server();

    public static Server getServer() {
        return SERVER;
    }

    public static Player getPlayer(String name) {
        return SERVER.getPlayer(name);
    }
}
