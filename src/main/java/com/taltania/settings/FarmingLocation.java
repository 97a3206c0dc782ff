/*
 * Holds one spawn point read from a settings file: its location, its radius, and its minimum and
 * maximum spawn amounts, each returned unchanged by its getter.
 */
package com.taltania.settings;

import org.bukkit.Location;

public class FarmingLocation { // farming location class
	Location spawnLocation = null;
	Float spawnRadius = null;
	Integer maxSpawnAmount = null;
	Integer minSpawnAmount = null;

	/**
	 * The minimum comes before the maximum here, the reverse of the field order.
	 */
	public FarmingLocation(Location spawnLocation, float spawnRadius, int minSpawnAmount, int maxSpawnAmount) {
		this.spawnLocation = spawnLocation;
		this.spawnRadius = spawnRadius;
		this.minSpawnAmount = minSpawnAmount;
		this.maxSpawnAmount = maxSpawnAmount;
	}

	public Location getSpawnLocation() {
		return spawnLocation;
	}

	public float getSpawnRadius() {
		return spawnRadius;
	}

	public Integer getMaxSpawnAmount() {
		return maxSpawnAmount;
	}

	public Integer getMinSpawnAmount() {
		return minSpawnAmount;
	}
}
