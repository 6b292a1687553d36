// Stand-in for the Bukkit creeper: it may be charged.
package org.bukkit.entity;

public class Creeper extends LivingEntity {
    private boolean powered;

    public boolean isPowered() {
        return powered;
    }

    public void setPowered(boolean powered) {
        this.powered = powered;
    }
}
