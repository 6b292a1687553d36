// Stand-in for the Bukkit zombified piglin: a zombie that may be angry.
package org.bukkit.entity;

public class PigZombie extends Zombie {
    private boolean angry;

    public boolean isAngry() {
        return angry;
    }

    public void setAngry(boolean angry) {
        this.angry = angry;
    }
}
