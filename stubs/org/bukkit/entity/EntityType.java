// Stand-in for the Bukkit entity types: the player, dropped items and one type per mob class.
package org.bukkit.entity;

import java.util.function.Supplier;
import org.bukkit.Location;

public enum EntityType {
    PLAYER(null), DROPPED_ITEM(null),
    BLAZE(Blaze::new), CAVE_SPIDER(CaveSpider::new), CREEPER(Creeper::new), DROWNED(Drowned::new),
    ENDERMAN(Enderman::new), EVOKER(Evoker::new), GHAST(Ghast::new), GUARDIAN(Guardian::new),
    IRON_GOLEM(IronGolem::new), PHANTOM(Phantom::new), ZOMBIFIED_PIGLIN(PigZombie::new),
    PILLAGER(Pillager::new), RAVAGER(Ravager::new), SKELETON(Skeleton::new), SLIME(Slime::new),
    SPIDER(Spider::new), WITCH(Witch::new), WITHER_SKELETON(WitherSkeleton::new), ZOMBIE(Zombie::new);

    private final Supplier<LivingEntity> mob;

    EntityType(Supplier<LivingEntity> mob) {
        this.mob = mob;
    }

    /** Stand-in only: a new mob of this type at the location, not yet in its world. */
    public LivingEntity create(Location location) {
        LivingEntity entity = mob.get();
        entity.type = this;
        entity.location = location;
        return entity;
    }
}
