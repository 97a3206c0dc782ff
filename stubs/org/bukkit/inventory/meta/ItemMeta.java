// Stand-in for the Bukkit API (not the real library): the optional parts of an item stack.
package org.bukkit.inventory.meta;

import java.util.List;

public interface ItemMeta {
	boolean hasCustomModelData();

	int getCustomModelData();

	void setCustomModelData(Integer data);

	boolean hasDisplayName();

	String getDisplayName();

	void setDisplayName(String name);

	boolean hasLore();

	/** A new list each call; changes show only once set back with setLore. */
	List<String> getLore();

	void setLore(List<String> lore);
}
