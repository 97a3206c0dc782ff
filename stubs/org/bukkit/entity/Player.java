// Stand-in for the Bukkit API (not the real library).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {
	boolean isOp();

	/** The client's language, such as "en_us" or "ko_kr". */
	String getLocale();

	Location getLocation();

	World getWorld();
}
