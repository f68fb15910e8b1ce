// Stand-in for the Bukkit API of a Minecraft server, which Maven Central does not serve: only what RaffleBox calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private record Task(Runnable runnable, long firstTick, long period) {
    }

    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable runnable, long delay, long period) {
        tasks.add(new Task(runnable, currentTick + delay, period));
        return tasks.size();
    }

    // One server tick: runs each task that is due on it.
    public void tick() {
        currentTick++;
        for (Task task : tasks) {
            // Period 0 throws here on each due tick; Bukkit runs it every tick.
            if (currentTick >= task.firstTick() && (currentTick - task.firstTick()) % task.period() == 0) {
                try {
                    task.runnable().run();
                } catch (RuntimeException exception) {
                    Bukkit.getLogger().log(Level.WARNING, "A scheduled task generated an exception", exception);
                }
            }
        }
    }
}
