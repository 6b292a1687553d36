// Stand-in for a Bukkit item stack: material, amount, damage and enchantments.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class ItemStack {
    private final Material type;
    private final int amount;
    private final short damage;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(Material type) {
        this(type, 1, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.damage = damage;
    }

    public Material getType() {
        return type;
    }

    public Map<Enchantment, Integer> getEnchantments() {
        return Map.copyOf(enchantments);
    }

    /** Refuses an enchantment that does not fit this item, or a level over its maximum. */
    public void addEnchantment(Enchantment enchantment, int level) {
        // Bukkit also refuses a level below the enchantment's start level; this checks only the
        // maximum.
        if (!enchantment.canEnchantItem(this) || level > enchantment.getMaxLevel()) {
            throw new IllegalArgumentException(enchantment + " " + level + " does not fit " + type);
        }
        addUnsafeEnchantment(enchantment, level);
    }

    public void addUnsafeEnchantment(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    @Override
    public String toString() {
        return amount + " " + type + (damage == 0 ? "" : " damage " + damage)
                + (enchantments.isEmpty() ? "" : " " + enchantments);
    }
}
