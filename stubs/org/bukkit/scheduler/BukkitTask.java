// Stand-in for the Bukkit API (not the real library): a scheduled task.
package org.bukkit.scheduler;

public interface BukkitTask {
}
