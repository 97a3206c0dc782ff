// Stand-in for the Bukkit API (not the real library).
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
	/** The listener's @EventHandler methods receive the events of their parameter's type. */
	void registerEvents(Listener listener, Plugin plugin);
}
