// Stand-in for the Bukkit phantom: it has a size.
package org.bukkit.entity;

public class Phantom extends LivingEntity {
    private int size;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
