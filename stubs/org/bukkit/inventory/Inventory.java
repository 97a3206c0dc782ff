// Stand-in for the Bukkit API (not the real library).
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {
	/** Adds each stack to an equal one or the first empty slot; returns those that found none, by argument index. */
	HashMap<Integer, ItemStack> addItem(ItemStack... items);

	/** The first empty slot, or -1 when none is. */
	int firstEmpty();

	void setItem(int index, ItemStack item);
}
