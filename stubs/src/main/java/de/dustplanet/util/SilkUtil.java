// Stand-in for SilkSpawners' SilkUtil: mob ids, eggs and spawner items from its mobs.yml.
package de.dustplanet.util;

import de.dustplanet.silkspawners.SilkSpawners;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SilkUtil {
    public final Map<Short, String> eid2MobID = new HashMap<>();
    public final NMSProvider nmsProvider = new NMSProvider();
    private final SilkSpawners plugin;

    public SilkUtil(SilkSpawners plugin) {
        this.plugin = plugin;
        for (String mobID : plugin.getMobs().getKeys(false)) {
            eid2MobID.put((short) plugin.getMobs().getInt(mobID + ".entityId"), mobID);
        }
    }

    public ItemStack newEggItem(short entityID, String name, int amount) {
        ItemStack egg = new ItemStack(Material.MONSTER_EGG, amount);
        egg.setDurability(entityID);
        return egg;
    }

    /**
     * entityID and forceLore go unused, so the item carries no mob id, unlike SilkSpawners, which
     * stores it on the spawner item.
     */
    public ItemStack newSpawnerItem(short entityID, String name, int amount, boolean forceLore) {
        ItemStack spawner = new ItemStack(Material.MOB_SPAWNER, amount);
        ItemMeta meta = spawner.getItemMeta();
        meta.setDisplayName(name + " Spawner");
        spawner.setItemMeta(meta);
        return spawner;
    }

    public short getSpawnerEntityID(Block block) {
        return (short) plugin.getMobs().getInt(block.getSpawnedType() + ".entityId");
    }

    public String getCustomSpawnerName(String mobID) {
        return plugin.getMobs().getString(mobID + ".displayName");
    }

    public static class NMSProvider {
        public Entity getTNTSource(TNTPrimed tnt) {
            return tnt.getSource();
        }
    }
}
