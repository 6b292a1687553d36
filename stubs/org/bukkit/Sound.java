// Stand-in for the Bukkit sounds, only those named.
package org.bukkit;

public enum Sound {
    ENTITY_PLAYER_LEVELUP
}
