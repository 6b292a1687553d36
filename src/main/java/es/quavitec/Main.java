package es.quavitec;

import es.quavitec.Entity.EfectosMob;
import org.bukkit.World;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The class the server loads. It keeps the main world and counts the in-game days that EfectosMob
 * scales its effects by.
 */
public class Main extends JavaPlugin {
    public static Main instance;
    public World world;

    @Override
    public void onEnable() {
        instance = this;
        world = getServer().getWorlds().get(0);
        getServer().getPluginManager().registerEvents(new EfectosMob(this), this);
    }

    /** Whole in-game days the main world has run, at 24000 ticks a day. */
    public long getDays() {
        return world.getFullTime() / 24000;
    }
}
