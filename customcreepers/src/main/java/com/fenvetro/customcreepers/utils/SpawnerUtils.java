/*
 * Decides whether spawner blocks affected by an entity drop as items, using SilkSpawners for
 * spawner data and item creation. willDrop combines SilkSpawners' explosion permission setting, a
 * per-mob or universal percentage from this plugin's configuration, and a bonus or penalty for the
 * entity's custom creeper type. processSpawnerDrops applies it to each block in a list and drops a
 * spawner item for the same mob at that block.
 */
package com.fenvetro.customcreepers.utils;

import com.fenvetro.customcreepers.CustomCreepers;
import com.fenvetro.customcreepers.creepers.CreeperType;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.plugin.java.JavaPlugin;

public class SpawnerUtils {
    private static final CustomCreepers PLUGIN = JavaPlugin.getPlugin(CustomCreepers.class);

    public static boolean willDrop(Block block, Entity entity) {
        if (!PLUGIN.isSilkSpawners()) {
            return false;
        }

        // With SilkSpawners' permissionExplode on, TNT lit by a player lacking
        // silkspawners.explodedrop gives no drop; other entities skip this check.
        if (PLUGIN.getSilkSpawners().getConfig().getBoolean("permissionExplode", false)) {
            if (entity instanceof TNTPrimed) {
                Entity igniter = PLUGIN.getSilkUtil().nmsProvider.getTNTSource((TNTPrimed) entity);

                if (igniter != null && igniter instanceof Player) {
                    Player source = (Player) igniter;

                    if (!source.hasPermission("silkspawners.explodedrop")) {
                        return false;
                    }
                }
            }
        }

        if (block.getType() != Material.MOB_SPAWNER) {
            return false;
        }

        // random is 0 to 99, so chance works as a percentage: with the universal default 60 and a
        // Lucky creeper's default boost of 20, chance is 80 and the values 0 to 79 drop.
        int random = ThreadLocalRandom.current().nextInt(100);
        short entityID = PLUGIN.getSilkUtil().getSpawnerEntityID(block);
        String mobID = PLUGIN.getSilkUtil().eid2MobID.get(entityID).toLowerCase();
        int chance;

        if (PLUGIN.getConfig().contains("chances.mobs." + mobID)) {
            chance = PLUGIN.getConfig().getInt("chances.mobs." + mobID);
        } else {
            chance = PLUGIN.getConfig().getInt("chances.universal", 60);
        }

        // The creeper type is found from the entity's custom name; an unnamed or null entity is
        // matched as an empty string.
        CreeperType type = StringUtils.getType((entity != null && entity.getCustomName() != null)
            ? entity.getCustomName() : "");

        if (type == CreeperType.LUCKY) {
            chance += PLUGIN.getConfig().getInt("creepers.lucky.chance-boost", 20);
        } else if (type == CreeperType.GIGANTIC) {
            // No default is given here, so a missing gigantic chance-decrease subtracts zero.
            chance -= PLUGIN.getConfig().getInt("creepers.gigantic.chance-decrease");
        }

        if (chance < 1) {
            return false;
        }

        if (chance == 100) {
            return true;
        }

        return random < chance;
    }

    public static void processSpawnerDrops(Entity entity, List<Block> blocks) {
        for (Block block : blocks) {
            if (block.getType() == Material.MOB_SPAWNER && willDrop(block, entity)) {
                block.getWorld().dropItemNaturally(block.getLocation(), PLUGIN.getSilkUtil().newSpawnerItem(
                    PLUGIN.getSilkUtil().getSpawnerEntityID(block), PLUGIN.getSilkUtil().getCustomSpawnerName(
                        PLUGIN.getSilkUtil().eid2MobID.get(PLUGIN.getSilkUtil().getSpawnerEntityID(block))), 1, false));
            }
        }
    }

}
