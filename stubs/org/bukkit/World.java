// Stand-in for the Bukkit API (not the real library).
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public interface World {
	String getName();

	List<Entity> getEntities();

	/** Drops a copy of the stack as an item entity at the location. */
	Item dropItemNaturally(Location location, ItemStack item);
}
