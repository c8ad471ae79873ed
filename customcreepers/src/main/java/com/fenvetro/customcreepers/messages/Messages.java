/*
 * Holds the plugin's chat message templates as enum constants whose text can be replaced from the
 * messages configuration. load copies each stored value over the built-in default, or writes the
 * default into the file when its key is missing, then saves the file. getFormattedMessage later
 * fills in the prefix and translates & color codes. The text is mutable shared state, so
 * formatting always reads whatever load last set.
 */
package com.fenvetro.customcreepers.messages;

import com.fenvetro.customcreepers.CustomCreepers;
import com.fenvetro.customcreepers.utils.StringUtils;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public enum Messages {
    PREFIX("(!)"),
    CMD_USAGE("&c&l{PREFIX} &c/customcreepers <type> <player> <amount> - Give a player a Custom Creeper.\n"
            +"&c&l{PREFIX} &c/customcreepers reload - Reload the config and messages."),
    NO_PERMISSION("&c&l{PREFIX} &cYou do not have permission to do this!"),
    CONFIG_RELOADED("&a&l{PREFIX} &aThe configuration files have been reloaded."),
    INVALID_USAGE("&c&l{PREFIX} &cInvalid usage of this command."),
    PLAYER_NOT_ONLINE("&c&l{PREFIX} &cThe player \"{PLAYER}\" is not online."),
    INVALID_CREEPER_TYPE("&c&l{PREFIX} &cThe creeper type \"{TYPE}\" is invalid."),
    CANNOT_PARSE_INTEGER("&c&l{PREFIX} &cCannot parse \"{VALUE}\" to an integer."),
    CREEPER_GIVEN("&a&l{PREFIX} &a{PLAYER} has been given {AMOUNT}x &7{TYPE} &aCreeper(s)!"),
    CREEPER_DISABLED("&c&l{PREFIX} &cThe creeper type \"{TYPE}\" is disabled via the configuration.");

    private static final CustomCreepers PLUGIN = JavaPlugin.getPlugin(CustomCreepers.class);
    private String message;

    Messages(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The current PREFIX text is substituted, so a prefix changed by load shows in every message;
     * other placeholders such as {PLAYER} stay for the caller to replace.
     */
    public String getFormattedMessage() {
        return StringUtils.useColor(message.replace("{PREFIX}", PREFIX.message));
    }

    private void setMessage(String message) {
        this.message = message;
    }

    public static void load() {
        FileConfiguration msgs = PLUGIN.getMessages();

        if (msgs != null) {
            for (Messages message : values()) {
                if (msgs.contains(message.name())) {
                    message.setMessage(msgs.getString(message.name()));
                } else {
                    msgs.set(message.name(), message.getMessage());
                }
            }
        }

        // Saving runs even when no messages configuration was available.
        PLUGIN.saveMessages();
    }
}
