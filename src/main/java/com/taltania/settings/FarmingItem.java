/*
 * Pairs one drop item stack with its spawn percent. getItemStack returns the held stack, not a
 * copy.
 */
package com.taltania.settings;

import org.bukkit.inventory.ItemStack;

public class FarmingItem { // farming item class
	ItemStack itemstack = null;
	Float percent = null;

	public FarmingItem(ItemStack itemstack, float percent) {
		this.itemstack = itemstack;
		this.percent = percent;
	}

	public ItemStack getItemStack() {
		return itemstack;
	}

	public float getPercent() {
		return percent;
	}
}
