// Stand-in for the Bukkit server: its worlds, players, plugin manager and scheduler, and its ticks.
package org.bukkit;

import java.util.List;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final List<World> worlds;
    private final List<Player> players;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();

    public Server(List<World> worlds, List<Player> players) {
        this.worlds = List.copyOf(worlds);
        this.players = List.copyOf(players);
    }

    public List<World> getWorlds() {
        return worlds;
    }

    public List<Player> getOnlinePlayers() {
        return players;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    /** Lets n ticks pass: each runs the tasks that fall due and advances every world's full time. */
    public void tick(long n) {
        for (long i = 0; i < n; i++) {
            scheduler.tick();
            for (World world : worlds) {
                world.setFullTime(world.getFullTime() + 1);
            }
        }
    }
}
