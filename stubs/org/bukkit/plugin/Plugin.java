// Stand-in for the Bukkit API (not the real library): a loaded plugin.
package org.bukkit.plugin;

public interface Plugin {
}
