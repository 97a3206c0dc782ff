// Stand-in for the Bukkit API (not the real library): the entity types the plugin looks for.
package org.bukkit.entity;

public enum EntityType {
	DROPPED_ITEM
}
