// Stand-in for Bukkit's ChatColor: hands on to the BungeeCord chat library's ChatColor.
package org.bukkit;

public class ChatColor {
    public static final net.md_5.bungee.api.ChatColor BOLD = net.md_5.bungee.api.ChatColor.BOLD;

    public static net.md_5.bungee.api.ChatColor getByChar(char code) {
        return net.md_5.bungee.api.ChatColor.getByChar(code);
    }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, text);
    }
}
