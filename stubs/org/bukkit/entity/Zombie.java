// Stand-in for the Bukkit mob of this name.
package org.bukkit.entity;

public class Zombie extends LivingEntity {
}
