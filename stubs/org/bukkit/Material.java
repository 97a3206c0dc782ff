// Stand-in for the Bukkit API (not the real library): a few of the game's materials.
package org.bukkit;

public enum Material {
	AIR, APPLE, BREAD, DIAMOND, EMERALD, GOLD_INGOT, IRON_INGOT, STONE, WHEAT;

	/** Returns null when no material has this name. */
	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name))
				return material;
		}
		return null;
	}
}
