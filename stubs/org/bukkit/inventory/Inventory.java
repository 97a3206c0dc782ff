// Stand-in for the Bukkit API (not the real library).
package org.bukkit.inventory;

public interface Inventory {
	/** The first empty slot, or -1 when none is. */
	int firstEmpty();

	void setItem(int index, ItemStack item);
}
