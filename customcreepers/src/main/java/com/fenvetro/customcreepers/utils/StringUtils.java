/*
 * Translates & color codes and maps between creeper types and the custom mob names set in the
 * configuration.
 */
package com.fenvetro.customcreepers.utils;

import com.fenvetro.customcreepers.CustomCreepers;
import com.fenvetro.customcreepers.creepers.CreeperType;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class StringUtils {
    private static final CustomCreepers PLUGIN = JavaPlugin.getPlugin(CustomCreepers.class);
    public static String useColor(String string) {
        return ChatColor.translateAlternateColorCodes('&', string);
    }

    public static String getCustomCreeperName(CreeperType type) {
        // The fallback name is the type's default color, bold, the type name and " Creeper";
        // either way the result is color-translated.
        return useColor(PLUGIN.getConfig().getString("creepers." + type.name().toLowerCase() + ".mob-name",
            ChatColor.getByChar(type.getDefaultColor()) + ChatColor.BOLD.toString() + type.getName() + " Creeper"));
    }

    /**
     * Returns the first type whose colored name equals the text exactly, or null; a null name
     * throws, so callers pass an empty string instead.
     */
    public static CreeperType getType(String name) {
        for (CreeperType type : CreeperType.values()) {
            if (name.equals(useColor(getCustomCreeperName(type)))) {
                return type;
            }
        }

        return null;
    }
}
