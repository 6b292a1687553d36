// Stand-in for a Bukkit living entity: potion effects, one per type, equipment and its killer.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity {
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private final EntityEquipment equipment = new EntityEquipment();
    private Player killer;

    /** A weaker effect does not replace a stronger one of the same type. */
    public void addPotionEffect(PotionEffect effect) {
        PotionEffect old = effects.get(effect.getType());
        if (old == null || old.getAmplifier() <= effect.getAmplifier()) {
            effects.put(effect.getType(), effect);
        }
    }

    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    /** A copy, so that a caller may remove effects while it walks them. */
    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects.values());
    }

    public EntityEquipment getEquipment() {
        return equipment;
    }

    public Player getKiller() {
        return killer;
    }

    /** Stand-in only: the player who dealt the killing blow. */
    public void setKiller(Player killer) {
        this.killer = killer;
    }
}
