// Stand-in for the Bukkit enchantments, only those named: the items each fits and its maximum level.
package org.bukkit.enchantments;

import java.util.List;
import org.bukkit.inventory.ItemStack;

public enum Enchantment {
    PROTECTION_ENVIRONMENTAL(4, "_HELMET", "_CHESTPLATE", "_LEGGINGS", "_BOOTS"),
    DAMAGE_ALL(5, "_SWORD", "_AXE");

    private final int maxLevel;
    private final List<String> itemKinds;

    Enchantment(int maxLevel, String... itemKinds) {
        this.maxLevel = maxLevel;
        this.itemKinds = List.of(itemKinds);
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public boolean canEnchantItem(ItemStack item) {
        return itemKinds.stream().anyMatch(item.getType().name()::endsWith);
    }
}
