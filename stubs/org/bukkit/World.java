// Stand-in for a Bukkit world: flat, with weather, time, a monster spawn limit and its entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Bukkit's World is an interface; here it is a class the test can construct and override.
 */
public class World {
    private static final int GROUND = 64;
    private final String name;
    private final List<Entity> entities = new ArrayList<>();
    private boolean storm;
    private int monsterSpawnLimit = 70;
    private long fullTime;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * x and z are ignored: every column's highest block is at 64, where Bukkit looks up terrain.
     */
    public Block getHighestBlockAt(int x, int z) {
        return new Block(GROUND);
    }

    public boolean hasStorm() {
        return storm;
    }

    /** Fires WeatherChangeEvent while the old weather still holds, then changes it. */
    public void setStorm(boolean storm) {
        Bukkit.getServer().getPluginManager().callEvent(new WeatherChangeEvent(this, storm));
        this.storm = storm;
    }

    public int getMonsterSpawnLimit() {
        return monsterSpawnLimit;
    }

    public void setMonsterSpawnLimit(int limit) {
        monsterSpawnLimit = limit;
    }

    public long getFullTime() {
        return fullTime;
    }

    public void setFullTime(long time) {
        fullTime = time;
    }

    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    public List<LivingEntity> getLivingEntities() {
        List<LivingEntity> living = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity instanceof LivingEntity) {
                living.add((LivingEntity) entity);
            }
        }
        return living;
    }

    public Item dropItem(Location location, ItemStack stack) {
        Item item = new Item(location, stack);
        entities.add(item);
        // Also prints the drop, which Bukkit does not.
        System.out.println("[" + name + "] dropped " + stack + " at " + location);
        return item;
    }

    /** Fires CreatureSpawnEvent; the mob enters the world unless a handler cancelled it. */
    public LivingEntity spawnEntity(Location location, EntityType type) {
        LivingEntity mob = type.create(location);
        CreatureSpawnEvent event = new CreatureSpawnEvent(mob);
        Bukkit.getServer().getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            entities.add(mob);
        }
        return mob;
    }

    /** Stand-in only: takes an entity out of the world. */
    public void remove(Entity entity) {
        entities.remove(entity);
    }
}
