// Stand-in for the Bukkit event of a world's storm starting or ending, fired before the change.
package org.bukkit.event.weather;

import org.bukkit.World;

public class WeatherChangeEvent {
    private final World world;
    private final boolean to;

    public WeatherChangeEvent(World world, boolean to) {
        this.world = world;
        this.to = to;
    }

    public World getWorld() {
        return world;
    }

    /** The weather being set: true for a storm. */
    public boolean toWeatherState() {
        return to;
    }
}
