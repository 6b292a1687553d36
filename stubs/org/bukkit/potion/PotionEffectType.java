// Stand-in for the Bukkit potion effect types, only those named.
package org.bukkit.potion;

public enum PotionEffectType {
    SPEED, REGENERATION, INCREASE_DAMAGE, JUMP, SLOW_FALLING, GLOWING, DAMAGE_RESISTANCE
}
