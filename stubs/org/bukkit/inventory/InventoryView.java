// Stand-in for the Bukkit API (not the real library): the inventory window a player has open.
package org.bukkit.inventory;

public interface InventoryView {
	String getTitle();
}
