// Stand-in for the Bukkit materials, only those named.
package org.bukkit;

public enum Material {
    BONE, CROSSBOW, DIAMOND_SWORD, IRON_BOOTS, IRON_CHESTPLATE, IRON_HELMET, IRON_LEGGINGS, TOTEM_OF_UNDYING
}
