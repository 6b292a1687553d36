// Stand-in for the Bukkit event of an entity exploding.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityExplodeEvent {
    private final Entity entity;

    public EntityExplodeEvent(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }
}
