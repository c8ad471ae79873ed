/*
 * Handles the customcreepers command. Holders of the admin permission can reload config and
 * messages, or give an online player a number of custom creeper spawn eggs. Arguments are checked
 * in this order: type, enabled state, online player, amount. Each failure sends a formatted
 * message with the bad value substituted and returns true, so Bukkit never shows its own usage
 * text.
 */
package com.fenvetro.customcreepers.commands;

import com.fenvetro.customcreepers.CustomCreepers;
import com.fenvetro.customcreepers.creepers.CreeperType;
import com.fenvetro.customcreepers.messages.Messages;
import com.fenvetro.customcreepers.utils.ItemStackUtils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CustomCreeperCommand implements CommandExecutor {

    private CustomCreepers plugin;

    public CustomCreeperCommand(CustomCreepers plugin) {
        this.plugin = plugin;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Returning false only for other command names lets Bukkit treat them as unhandled.
        if (cmd.getName().equalsIgnoreCase("customcreepers")) {
            if (!sender.hasPermission("customcreepers.admin")) {
                sender.sendMessage(Messages.NO_PERMISSION.getFormattedMessage());
                return true;
            }
            if (args.length == 0) {
                sender.sendMessage(Messages.CMD_USAGE.getFormattedMessage());
                return true;
            }
            // reload is matched before the three-argument check, so "/customcreepers reload" needs
            // no further arguments.
            if (args[0].equalsIgnoreCase("reload")) {
                // The config is reloaded from disk and saved back before messages are reloaded, so
                // the confirmation below follows both.
                this.plugin.reloadConfig();
                this.plugin.saveConfig();
                this.plugin.reloadMessages();
                sender.sendMessage(Messages.CONFIG_RELOADED.getFormattedMessage());
                return true;
            }

            CreeperType type;
            Player player;
            int amount;
            if (args.length < 3) {
                sender.sendMessage(Messages.INVALID_USAGE.getFormattedMessage());
                return true;
            }

            try {
                // Uppercasing makes the type case-insensitive, so "lucky" maps to LUCKY. Unknown
                // names throw IllegalArgumentException.
                type = CreeperType.valueOf(args[0].toUpperCase());
            } catch (IllegalArgumentException e) {
                sender.sendMessage(Messages.INVALID_CREEPER_TYPE.getFormattedMessage().replace("{TYPE}", args[0]));
                return true;
            }

            if (!plugin.isCreeperEnabled(type)) {
                sender.sendMessage(Messages.CREEPER_DISABLED.getFormattedMessage().replace("{TYPE}", type.getName()));
                return true;
            }

            // Bukkit.getPlayer only finds online players, so offline names take this branch.
            if ((player = Bukkit.getPlayer(args[1])) == null) {
                sender.sendMessage(Messages.PLAYER_NOT_ONLINE.getFormattedMessage().replace("{PLAYER}", args[1]));
                return true;
            }

            try {
                // Values outside the int range or non-numeric text throw NumberFormatException and
                // are reported with the raw argument.
                amount = Integer.parseInt(args[2]);
            } catch (NumberFormatException e) {
                sender.sendMessage(Messages.CANNOT_PARSE_INTEGER.getFormattedMessage().replace("{VALUE}", args[2]));
                return true;
            }

            // Zero or negative amounts are raised to 1, so "-5" gives one egg.
            if (amount < 1) {
                amount = 1;
            }

            player.getInventory().addItem(ItemStackUtils.getCreeperEgg(type, amount));

            sender.sendMessage(Messages.CREEPER_GIVEN.getFormattedMessage().replace("{PLAYER}", player.getName()).replace("{TYPE}", type.getName()).replace("{AMOUNT}", String.valueOf(amount)));
            return true;
        }
        return false;
    }
}
