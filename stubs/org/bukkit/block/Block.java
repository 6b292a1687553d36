// Stand-in for a Bukkit block: only its height.
package org.bukkit.block;

public class Block {
    private final int y;

    public Block(int y) {
        this.y = y;
    }

    public int getY() {
        return y;
    }
}
