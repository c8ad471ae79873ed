// Stand-in for Bukkit's World: placed blocks, numbered entities, and explosions that print what they do.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.inventory.ItemStack;

public class World {
    private final Map<String, Block> blocks = new LinkedHashMap<>();
    private final Map<Integer, Entity> entities = new HashMap<>();
    private int lastEntityId;

    public Block getBlockAt(Location location) {
        return blocks.computeIfAbsent(location.toString(), key -> new Block(location));
    }

    public Entity getEntity(int id) {
        return entities.get(id);
    }

    public <T extends Entity> T spawn(Location location, Class<T> type) {
        T entity;
        try {
            entity = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        entity.spawn(++lastEntityId, location);
        entities.put(lastEntityId, entity);
        System.out.println("spawned " + entity + " at " + location);
        return entity;
    }

    public void strikeLightning(Location location) {
        System.out.println("lightning at " + location);
    }

    /**
     * Only prints and returns nothing, unlike Bukkit, which spawns an Item entity and returns it.
     */
    public void dropItemNaturally(Location location, ItemStack item) {
        System.out.println("dropped " + item + " at " + location);
    }

    public void createExplosion(Location location, float power) {
        explode(null, location, power);
    }

    // An entity's explosion (an EntityExplodeEvent, the entity gone) or, with no entity, a block explosion.
    public void explode(Entity entity, Location location, float power) {
        System.out.println("explosion" + (entity == null ? "" : " of " + entity) + " at " + location + ", power " + power);
        List<Block> near = new ArrayList<>();
        for (Block block : blocks.values()) {
            // A plain distance test, unlike Minecraft's ray-cast explosion, whose reach also
            // depends on block resistance.
            if (block.getType() != Material.AIR && block.getLocation().distance(location) <= power) {
                near.add(block);
            }
        }
        if (entity != null) {
            entities.remove(entity.getEntityId());
        }
        Event event = entity == null ? new BlockExplodeEvent(near) : new EntityExplodeEvent(entity, near);
        Bukkit.getServer().getPluginManager().callEvent(event);
        for (Block block : event.isCancelled() ? new ArrayList<Block>() : near) {
            System.out.println("broke " + block);
            block.setType(Material.AIR);
        }
    }
}
