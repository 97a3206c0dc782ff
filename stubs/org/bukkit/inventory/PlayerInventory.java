// Stand-in for the Bukkit API (not the real library).
package org.bukkit.inventory;

public interface PlayerInventory {
	/** An AIR stack when the hand is empty. */
	ItemStack getItemInHand();
}
