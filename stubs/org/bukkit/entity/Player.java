// Stand-in for a Bukkit player: prints what it is told and hears, so that a person sees it.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;

public class Player extends LivingEntity {
    private final String name;

    public Player(String name, Location location) {
        this.name = name;
        this.type = EntityType.PLAYER;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + " reads] " + message);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println("[" + name + " hears] " + sound + " volume " + volume + " pitch " + pitch);
    }
}
