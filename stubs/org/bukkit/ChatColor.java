// Stand-in for the Bukkit chat colours, only those named; each gives its chat colour code.
package org.bukkit;

public enum ChatColor {
    RED('c'), YELLOW('e');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
