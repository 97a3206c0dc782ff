// Stand-in for the Bukkit API (not the real library): a point in a world.
package org.bukkit;

import java.util.Objects;

public class Location {
	private final World world;
	private final double x;
	private final double y;
	private final double z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public double distance(Location other) {
		return Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Location l && world == l.world && x == l.x && y == l.y && z == l.z;
	}

	@Override
	public int hashCode() {
		// The world's name, not its identity, so the hash (and the settings key made from it) is
		// the same in every run.
		return Objects.hash(world == null ? null : world.getName(), x, y, z);
	}
}
