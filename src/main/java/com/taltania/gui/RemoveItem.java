/*
 * Shows a settings file's drop items in a 54-slot chest and deletes the one a player clicks from
 * that file. GUI builds the view from the cached Settings. onInventoryClick recognises the view by
 * its title tag, recovers the settings name from that title and turns the clicked slot into a
 * 1-based position, which removeFarmingItem_String maps to a key in the file. After a delete,
 * Data.load must run before GUI reopens, because GUI reads the cached list that load rebuilds.
 */
package com.taltania.gui;

import com.taltania.Main;
import com.taltania.settings.Data;
import com.taltania.settings.FarmingItem;
import com.taltania.settings.Settings;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class RemoveItem implements Listener {

	public static void GUI(Player player, Settings settings) {
		Inventory inv = null;

		if (Main.getPlayerLanguage(player).equals("ko_kr")) { // korea version
			inv = Bukkit.createInventory(null, 6 * 9, (settings.getSettingsName() + " §c[스폰 아이템 삭제]"));
		} else {
			inv = Bukkit.createInventory(null, 6 * 9, (settings.getSettingsName() + " §c[Remove Item]"));
		}

		for (FarmingItem farmingitem : settings.getFarmingItemList()) {
			// Each item is cloned, so the lore lines added below never reach the stored
			// FarmingItem.
			ItemStack itemstack = farmingitem.getItemStack().clone();
			ItemMeta itemmeta = itemstack.getItemMeta();
			ArrayList<String> addlore = new ArrayList<>();
			addlore.add("");

			if (Main.getPlayerLanguage(player).equals("ko_kr")) { // korea version
				addlore.add("§7스폰 확률: " + farmingitem.getPercent() + "%");
			} else {
				addlore.add("§7Spawn Percent: " + farmingitem.getPercent() + "%");
			}

			if (Main.getPlayerLanguage(player).equals("ko_kr")) { // korea version
				addlore.add("§c[클릭] 스폰 아이템 삭제하기");
			} else {
				addlore.add("§c[Click] Remove Item");
			}

			// The new lines go after any existing lore, so the item's own description stays first.
			if (itemmeta.hasLore()) {
				for (String loreLine : addlore) {
					List<String> lore = itemmeta.getLore();
					lore.add(loreLine);
					itemmeta.setLore(lore);
				}
			} else {
				itemmeta.setLore(addlore);
			}

			itemstack.setItemMeta(itemmeta);
			// Set, not added, so equal items keep a slot each and slot n stays the (n+1)th item.
			if (inv.firstEmpty() >= 0) inv.setItem(inv.firstEmpty(), itemstack);
		}
		player.openInventory(inv);
	}

	/**
	 * Deletes the whole Drop Items entry at the given 1-based position and saves. The cached
	 * Settings are not touched, so callers reload afterwards.
	 */
	public static void removeFarmingItem(String settingsname, int number) {
		File file = new File(JavaPlugin.getPlugin(Main.class).getDataFolder(), File.separator + "settings");
		File f = new File(file, File.separator + settingsname + ".yml");
		FileConfiguration yaml = YamlConfiguration.loadConfiguration(f);
		String key = removeFarmingItem_String(settingsname, number);
		yaml.set("Drop Items." + key, null);

		try {
			yaml.save(f);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Counts keys in file order from 1. For example, keys [ItemStack5, ItemStack5_2] with number 2
	 * give ItemStack5_2. A number below 1 or past the last key gives null.
	 */
	public static String removeFarmingItem_String(String settingsname, int number) {
		ArrayList<String> itemKeys = Data.getSettings_ItemStack(settingsname);
		int i = 0;
		for (String key : itemKeys) {
			i++;
			if (i == number) {
				return key;
			}
		}
		return null;
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {

		if (e.getWhoClicked().getOpenInventory().getTitle().contains("[Remove Item]")
				|| e.getWhoClicked().getOpenInventory().getTitle().contains("[스폰 아이템 삭제]")) {

			// Strips the tag and then every space, so the title "farm §c[Remove Item]" yields
			// "farm".
			String settingsname = e.getWhoClicked().getOpenInventory().getTitle().replace("§c[Remove Item]", "");
			settingsname = settingsname.replace("§c[스폰 아이템 삭제]", "");
			settingsname = settingsname.replace(" ", "");

			// Raw slot 0 holds the first item, which matches position 1 in
			// removeFarmingItem_String.
			int number = e.getRawSlot() +1;

			// 6 rows of 9 give 54 slots, 0 to 53. Raw slots past them are the player's own inventory.
			if (e.getRawSlot() <= 53) {
				removeFarmingItem(settingsname, number);
				Data.load();
				GUI((Player) e.getWhoClicked(), Data.getSettings(settingsname));

			}
			// Every click in this view is cancelled, so items cannot be taken out or placed in.
			e.setCancelled(true);
		}
	}
}
