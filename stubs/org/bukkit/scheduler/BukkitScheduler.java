// Stand-in for the Bukkit scheduler: runs each task once its delay in ticks has passed.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.HashMap;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final Map<Long, List<Runnable>> tasks = new HashMap<>();
    private long now;

    public void runTaskLater(Plugin plugin, Runnable task, long delay) {
        tasks.computeIfAbsent(now + Math.max(1, delay), due -> new ArrayList<>()).add(task);
    }

    /** Stand-in only: one tick passes, and the tasks due then run. */
    public void tick() {
        now++;
        List<Runnable> due = tasks.remove(now);
        if (due != null) {
            due.forEach(Runnable::run);
        }
    }
}
