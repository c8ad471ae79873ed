/*
 * Decides which blocks explosions destroy and passes the rest to SpawnerUtils for spawner drops.
 * This runs only while isOverriding reports that SilkSpawners' own explosion drop chance is zero.
 * Creepers are told apart by custom name: gigantic ones replace their blast with one of configured
 * power, and tactical ones keep only spawners in the blast list. Block explosions go to
 * SpawnerUtils with the gigantic creeper behind them, if any.
 */
package com.fenvetro.customcreepers.listeners;

import com.fenvetro.customcreepers.CustomCreepers;
import com.fenvetro.customcreepers.creepers.CreeperType;
import com.fenvetro.customcreepers.utils.SpawnerUtils;
import com.fenvetro.customcreepers.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.entity.EntityExplodeEvent;

public class SpawnerListeners implements Listener {

    private CustomCreepers plugin;
    private Entity gigantic;

    public SpawnerListeners(CustomCreepers plugin) {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onEntityExplode(EntityExplodeEvent event) {
        if (!plugin.isOverriding()) {
            return;
        }
        Entity entity = event.getEntity();
        // This is the event's live list, so removals below change which blocks the explosion
        // breaks.
        List<Block> blockList = event.blockList();

        if (event.getEntity() == null) {
            return;
        }

        if (entity instanceof EnderDragon) {
            return;
        }

        // A universal chance of 0 skips all processing and leaves the explosion unchanged. The
        // default is 60 when the key is unset.
        if (plugin.getConfig().getInt("chances.universal", 60) == 0) {
            return;
        }

        if (entity instanceof Creeper) {
            // Unnamed creepers pass an empty string to StringUtils.getType instead of null.
            CreeperType type = StringUtils.getType(entity.getCustomName() != null ? entity.getCustomName() : "");
            if (type == CreeperType.GIGANTIC) {
                // The original blast is cancelled and a new one is created at the same spot, with
                // power 16 when creepers.gigantic.power is unset. The early return skips
                // SpawnerUtils for the cancelled block list.
                event.setCancelled(true);
                gigantic = entity;
                entity.getWorld().createExplosion(entity.getLocation(), plugin.getConfig().getInt("creepers.gigantic.power", 16));
                gigantic = null;
                return;
            }

            // Tactical creepers only destroy spawners
            if (type == CreeperType.TACTICAL) {
                // Iterating over a copy lets blocks be removed from the live list without
                // disturbing the loop.
                for (Block block : new ArrayList<>(event.blockList())) {
                    if (block.getType() != Material.MOB_SPAWNER) {
                        blockList.remove(block);
                    }
                }
            }
        }
        SpawnerUtils.processSpawnerDrops(entity, blockList);
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onBlockExplosion(BlockExplodeEvent event) {
        if (!plugin.isOverriding()) {
            return;
        }
        // The source is the gigantic creeper whose blast this replaces, else null.
        SpawnerUtils.processSpawnerDrops(gigantic, event.blockList());
    }
}
