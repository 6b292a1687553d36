// Stand-in for the Bukkit API, which no registry here serves: holds the running server.
package org.bukkit;

import java.util.List;

public final class Bukkit {
    private static Server server;

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static List<World> getWorlds() {
        return server.getWorlds();
    }
}
