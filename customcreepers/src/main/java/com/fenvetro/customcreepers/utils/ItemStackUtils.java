/*
 * Builds Custom Creeper spawn eggs from the configuration and recognizes them again by rebuilding
 * an egg for each type and comparing it with a given item. The hand helpers pick the 1.8 call or
 * the later main-hand call from the server version string, and remove consumes one item from the
 * held stack.
 */
package com.fenvetro.customcreepers.utils;

import com.fenvetro.customcreepers.CustomCreepers;
import com.fenvetro.customcreepers.creepers.CreeperType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class ItemStackUtils {
    private static final CustomCreepers PLUGIN = JavaPlugin.getPlugin(CustomCreepers.class);

    public static ItemStack getCreeperEgg(CreeperType type, int amount) {
        // Item settings come from creepers.<lowercased type name>.item, read deeply so nested keys
        // are included.
        Map<String, Object> section = PLUGIN.getConfig().getConfigurationSection("creepers." + type.name().toLowerCase()
                + ".item").getValues(true);
        try {
            ItemStack i = PLUGIN.getSilkUtil().newEggItem((short) 50, "Creeper", amount);
            ItemMeta iMeta = i.getItemMeta();

            if (section.containsKey("name")) {
                iMeta.setDisplayName(StringUtils.useColor(section.get("name").toString()));
            } else {
                // Without a configured name, the default is the type's color code followed by its
                // name and " Creeper".
                iMeta.setDisplayName(ChatColor.getByChar(type.getDefaultColor()) + type.getName() + " Creeper");
            }

            if (section.containsKey("lore")) {
                // The lore value is taken as a list of strings, and each line gets its & color
                // codes translated.
                List<String> unformatted = (List<String>) section.get("lore");
                List<String> formatted = new ArrayList<>();

                for (String string : unformatted) {
                    formatted.add(StringUtils.useColor(string));
                }

                iMeta.setLore(formatted);
            }

            i.setItemMeta(iMeta);
            return i;
        } catch (Exception e) {
            PLUGIN.getLogger().log(Level.WARNING, "Could not create the " + type.getName() + " Creeper egg.", e);
            return new ItemStack(Material.AIR);
        }
    }

    /**
     * Tries the types in enum order and returns the first whose rebuilt egg matches, or null when
     * none does; each call builds one egg per type.
     */
    public static CreeperType getTypeFromItem(ItemStack item) {
        for (CreeperType type : CreeperType.values()) {
            if (matches(item, type)) {
                return type;
            }
        }

        return null;
    }

    public static void setItemInHand(Player player, ItemStack stack) {
        // Compatibility for 1.8/1.9+
        if (Bukkit.getServer().getVersion().contains("1.8")) {
            player.getInventory().setItemInHand(stack);
        } else {
            player.getInventory().setItemInMainHand(stack);
        }
    }

    public static ItemStack getItemInHand(Player player) {
        // Compatibility for 1.8/1.9+
        if (Bukkit.getServer().getVersion().contains("1.8")) {
            return player.getInventory().getItemInHand();
        } else {
            return player.getInventory().getItemInMainHand();
        }
    }

    /**
     * Takes one item from the player's hand and returns true, or returns false when the hand is
     * empty or air. For stacks above one the amount is lowered on the stack returned by
     * getItemInHand without writing it back; a single item is replaced with air.
     */
    public static boolean remove(Player player) {
        if (getItemInHand(player) != null && getItemInHand(player).getType() != Material.AIR) {
            ItemStack is = getItemInHand(player);

            if (is.getAmount() > 1) {
                is.setAmount(is.getAmount() - 1);
                return true;
            } else {
                setItemInHand(player, new ItemStack(Material.AIR));
                return true;
            }
        }

        return false;
    }

    /**
     * Compares against a freshly built egg of the type, checking durability, meta presence,
     * display name text and whether lore exists, so stack size does not affect the result.
     */
    private static boolean matches(ItemStack item, CreeperType type) {
        ItemStack compare = getCreeperEgg(type, 1);

        if (item == null || compare == null) {
            return false;
        }

        if (item.getType() == Material.AIR || compare.getType() == Material.AIR) {
            return false;
        }

        if (item.getDurability() != compare.getDurability()) {
            return false;
        }

        if (item.hasItemMeta() != compare.hasItemMeta()) {
            return false;
        }

        if (item.getItemMeta().hasDisplayName() != compare.getItemMeta().hasDisplayName()) {
            return false;
        }

        if (!item.getItemMeta().getDisplayName().equals(compare.getItemMeta().getDisplayName())) {
            return false;
        }

        if (item.getItemMeta().hasLore() != compare.getItemMeta().hasLore()) {
            return false;
        }

        return true;
    }
}
