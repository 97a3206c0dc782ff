// Stand-in for the Bukkit API (not the real library).
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {
	/** Puts each stack in the first empty slot; returns those that found none, by argument index. */
	HashMap<Integer, ItemStack> addItem(ItemStack... items);
}
