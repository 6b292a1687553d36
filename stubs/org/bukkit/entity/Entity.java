// Stand-in for a Bukkit entity: an id, a type and a place.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
    private static int lastId;
    private final int id = ++lastId;
    EntityType type;
    Location location;

    public int getEntityId() {
        return id;
    }

    public EntityType getType() {
        return type;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }
}
