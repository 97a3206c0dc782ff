// Stand-in for the Bukkit API (not the real library): what owns an inventory (none for a menu).
package org.bukkit.inventory;

public interface InventoryHolder {
}
