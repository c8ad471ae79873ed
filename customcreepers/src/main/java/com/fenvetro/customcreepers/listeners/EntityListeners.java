/*
 * Turns a right-click on a block with a custom creeper spawn egg into a spawn of a named Creeper
 * one block above the clicked block. Ordinary eggs and disabled types return without cancelling,
 * so normal handling proceeds. The same applies to locations that LocationUtils rejects when
 * WorldGuard and WorldEdit are both loaded.
 */
package com.fenvetro.customcreepers.listeners;

import com.fenvetro.customcreepers.CustomCreepers;
import com.fenvetro.customcreepers.creepers.CreeperType;
import com.fenvetro.customcreepers.utils.ItemStackUtils;
import com.fenvetro.customcreepers.utils.LocationUtils;
import com.fenvetro.customcreepers.utils.StringUtils;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class EntityListeners implements Listener {

    private CustomCreepers plugin;

    public EntityListeners(CustomCreepers plugin) {
        this.plugin = plugin;
    }

    /**
     * HIGHEST priority with ignoreCancelled means this runs after lower-priority listeners and
     * skips events they already cancelled.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onPlayerInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();

        // Both an item and a block are required because the clicked block's location serves as the
        // region check point and the spawn base.
        if (event.hasItem() && event.hasBlock()) {
            ItemStack item = ItemStackUtils.getItemInHand(player);
            if (event.getAction() != Action.RIGHT_CLICK_BLOCK) {
                return;
            }

            if (item.getType() != Material.MONSTER_EGG) {
                return;
            }

            if (ItemStackUtils.getTypeFromItem(item) == null) {
                return;
            }

            if (plugin.isWorldGuard()) {
                if (!LocationUtils.isAllowedCreeper(event.getClickedBlock().getLocation())) {
                    return;
                }
            }

            // The earlier check on the same item guarantees a non-null type here.
            CreeperType type = ItemStackUtils.getTypeFromItem(item);

            if (!plugin.isCreeperEnabled(type)) {
                return;
            }

            // Cancelling stops the egg's normal use, so only the custom creeper spawns.
            event.setCancelled(true);

            ItemStackUtils.remove(player);

            Creeper creeper = player.getWorld().spawn(event.getClickedBlock().getLocation().add(0.0D, 1.0D, 0.0D), Creeper.class);
            // A configured mob-name takes priority. Otherwise the name is the type's default
            // color, then bold, then for example "Lucky Creeper". SpawnerListeners later reads
            // this custom name back through StringUtils.getType to identify the type.
            creeper.setCustomName(StringUtils.useColor(plugin.getConfig().getString("creepers." + type.name().toLowerCase() + ".mob-name", ChatColor.getByChar(type.getDefaultColor()) + ChatColor.BOLD.toString() + type.getName() + " Creeper")));
            creeper.setCanPickupItems(false);

            // In Minecraft, lightning striking a creeper makes it charged, which is how the
            // powered type is produced.
            if (type == CreeperType.POWERED) {
                creeper.getWorld().strikeLightning(creeper.getLocation());
            }
        }
    }
}
