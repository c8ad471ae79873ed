// Stand-in for Bukkit's CommandSender: the console, which has every permission, or a player.
package org.bukkit.command;

public interface CommandSender {
    String getName();

    default boolean hasPermission(String permission) {
        return true;
    }

    default void sendMessage(String message) {
        System.out.println("[" + getName() + "] " + message);
    }
}
