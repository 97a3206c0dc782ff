// Stand-in for the Bukkit API (not the real library): an item stack lying in the world.
package org.bukkit.entity;

import org.bukkit.util.Vector;

public interface Item extends Entity {
	void setVelocity(Vector velocity);
}
