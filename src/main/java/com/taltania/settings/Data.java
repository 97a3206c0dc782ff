/*
 * Reads and writes the per-settings YAML files in the plugin's settings folder and keeps the
 * parsed Settings in a static list. For each file, load builds drop items and spawn locations from
 * key lists found by scanning the file's raw text lines, then reads the YAML values under those
 * keys. Each writer loads one file, changes it and saves it straight away without touching the
 * cached list, so callers must call load again to see the change. Drop item and spawn location
 * keys come from a hashCode, with a numeric suffix added on collision.
 */
package com.taltania.settings;

import com.taltania.Main;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Data {

	/**
	 * Replaced by a new list on each load and null until load first runs, so getSettings and
	 * getSettingsList depend on load having run.
	 */
	public static ArrayList<Settings> settingslist;

	public static void load() { // load settings data from settings file
		File file = new File(JavaPlugin.getPlugin(Main.class).getDataFolder(), File.separator + "settings");
		settingslist = new ArrayList<Settings>();
		ArrayList<Settings> settings = new ArrayList<>();

		if (file.exists()) {
			File[] files = file.listFiles();
			for (int i = 0; i < files.length; i++) {
				// Every occurrence of ".yml" is removed, and the rest of the file name becomes the
				// settings name that every other method here turns back into a path.
				String filename = files[i].getName().replace(".yml", "");
				settings.add(new Settings(filename, getSettingsFarmingItem(filename), getSettingsLocationList(filename),
						getItemSpawnCoolTime(filename)));
			}
		}
		settingslist.addAll(settings);
	}

	/**
	 * Returns the live static list, not a copy.
	 */
	public static ArrayList<Settings> getSettingsList() { // return settings lists
		return settingslist;
	}

	/**
	 * Linear search by exact name. Gives null when no loaded settings has that name.
	 */
	public static Settings getSettings(String settingsname) { // return settings of specific settings name
		for (Settings settings : settingslist) {
			if (settings.getSettingsName().equals(settingsname))
				return settings;
		}
		return null;
	}

	public static Integer getItemSpawnCoolTime(String settingsname) {
		File file = new File(JavaPlugin.getPlugin(Main.class).getDataFolder(), File.separator + "settings");
		File f = new File(file, File.separator + settingsname + ".yml");
		FileConfiguration yaml = YamlConfiguration.loadConfiguration(f);
		// getInt yields 0 when the key is missing.
		return yaml.getInt("ItemSpawnCoolTime");
	}

	public static void setItemSpawnCoolTime(String settingsname, int setSpawnCoolTime) {
		File file = new File(JavaPlugin.getPlugin(Main.class).getDataFolder(), File.separator + "settings");
		File f = new File(file, File.separator + settingsname + ".yml");
		FileConfiguration yaml = YamlConfiguration.loadConfiguration(f);
		yaml.set("ItemSpawnCoolTime", setSpawnCoolTime);

		try {
			yaml.save(f);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void addSpawnLocation(String settingsname, Location addloc, float spawnRadius, int minSpawnAmount,
			int maxSpawnAmount) {
		File file = new File(JavaPlugin.getPlugin(Main.class).getDataFolder(), File.separator + "settings");
		File f = new File(file, File.separator + settingsname + ".yml");
		FileConfiguration yaml = YamlConfiguration.loadConfiguration(f);
		String set = "";

		// Keys start from the location's hashCode. If that key is taken, suffixes _2, _3 and so on
		// are tried until one is free, so with !Location77 and !Location77_2 already present the
		// new key is !Location77_3. The leading ! is the marker getSettings_Location searches for.
		if (yaml.isSet("Spawn Location.!Location" + addloc.hashCode())) {

			int num = 2;
			while (true) {
				if (!yaml.isSet("Spawn Location.!Location" + addloc.hashCode() + "_" + num)) {
					set = "Spawn Location.!Location" + addloc.hashCode() + "_" + num;
					break;
				}
				num++;
			}
		} else
			set = "Spawn Location.!Location" + addloc.hashCode();

		// The world is stored by name and looked up again with Bukkit.getWorld when read back.
		yaml.set(set + ".World", addloc.getWorld().getName());
		yaml.set(set + ".X", addloc.getX());
		yaml.set(set + ".Y", addloc.getY());
		yaml.set(set + ".Z", addloc.getZ());
		yaml.set(set + ".SpawnRadius", spawnRadius);
		yaml.set(set + ".MaxSpawnAmount", maxSpawnAmount);
		yaml.set(set + ".MinSpawnAmount", minSpawnAmount);

		try {
			yaml.save(f);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static ArrayList<String> getSettings_Location(String settingsname) { // return the Spawn Location list of specific settings
																				// name
		File file = new File(JavaPlugin.getPlugin(Main.class).getDataFolder(), File.separator + "settings");
		File f = new File(file, File.separator + settingsname + ".yml");

		// Keys are found by text rather than through the YAML API, so any line containing
		// !Location counts.
		try (FileReader reader = new FileReader(f); BufferedReader br = new BufferedReader(reader);) {
			ArrayList<String> list = new ArrayList<>();
			String readLine = null;
			while ((readLine = br.readLine()) != null) {
				if (readLine.contains("!Location")) {
					// YAML quotes keys that start with !, so a line like   '!Location77': loses
					// its spaces, quotes and colon and becomes !Location77.
					readLine = readLine.replace(" ", "");
					readLine = readLine.replace("'", "");
					readLine = readLine.replace(":", "");
					list.add(readLine);
				}
			}
			return list;

		} catch (IOException e) {
			System.out.println(e);
		}
		// Reached when the file cannot be read, for example when it does not exist.
		return null;
	}

	public static ArrayList<FarmingLocation> getSettingsLocationList(String settingsname) {
		File file = new File(JavaPlugin.getPlugin(Main.class).getDataFolder(), File.separator + "settings");
		File f = new File(file, File.separator + settingsname + ".yml");
		FileConfiguration yaml = YamlConfiguration.loadConfiguration(f);

		ArrayList<String> locationKeys = getSettings_Location(settingsname);
		ArrayList<FarmingLocation> spawnlocationlist = new ArrayList<>();

		for (String key : locationKeys) {
			// Bukkit.getWorld gives null when no loaded world has the stored name, which leaves
			// the Location without a world.
			World world = Bukkit.getWorld(yaml.getString("Spawn Location." + key + ".World"));
			double x = yaml.getDouble("Spawn Location." + key + ".X");
			double y = yaml.getDouble("Spawn Location." + key + ".Y");
			double z = yaml.getDouble("Spawn Location." + key + ".Z");
			Location loc = new Location(world, x, y, z);
			float spawnradius = (float) yaml.getDouble("Spawn Location." + key + ".SpawnRadius");
			int maxspawnamount = yaml.getInt("Spawn Location." + key + ".MaxSpawnAmount");
			int minspawnamount = yaml.getInt("Spawn Location." + key + ".MinSpawnAmount");
			// The constructor takes the minimum before the maximum.
			FarmingLocation farminglocation = new FarmingLocation(loc, spawnradius, minspawnamount, maxspawnamount);
			spawnlocationlist.add(farminglocation);
		}
		return spawnlocationlist;
	}

	public static boolean SettingsDelete(String settingsname) {
		File file = new File(JavaPlugin.getPlugin(Main.class).getDataFolder(), File.separator + "settings");
		File f = new File(file, File.separator + settingsname + ".yml");

		// Returns true whenever the file existed beforehand, and false when there was nothing to
		// delete.
		if (f.exists()) {
			f.delete();
			return true;
		}
		return false;
	}

	public static boolean isSettings(String settingsname) {
		File file = new File(JavaPlugin.getPlugin(Main.class).getDataFolder(), File.separator + "settings");
		File f = new File(file, File.separator + settingsname + ".yml");

		if (f.exists()) {
			return true;
		}
		return false;
	}

	public static void addFarmingItem(String settingsname, ItemStack itemstack, float percent) { // add new farming item to
																									// settings file
		File file = new File(JavaPlugin.getPlugin(Main.class).getDataFolder(), File.separator + "settings");
		File f = new File(file, File.separator + settingsname + ".yml");
		FileConfiguration yaml = YamlConfiguration.loadConfiguration(f);
		String set = "";

		// Uses the same key scheme as addSpawnLocation, built from the ItemStack hashCode, so an
		// equal stack added twice gets ItemStack42 and then ItemStack42_2.
		if (yaml.isSet("Drop Items.ItemStack" + itemstack.hashCode())) {

			int num = 2;
			while (true) {
				if (!yaml.isSet("Drop Items.ItemStack" + itemstack.hashCode() + "_" + num)) {
					set = "Drop Items.ItemStack" + itemstack.hashCode() + "_" + num;
					break;
				}
				num++;
			}
		} else
			set = "Drop Items.ItemStack" + itemstack.hashCode();

		yaml.set(set + ".Type", itemstack.getType().name());
		yaml.set(set + ".Amount", itemstack.getAmount());
		yaml.set(set + ".Durability", itemstack.getDurability());
		// CustomModelData is read or written only on server revisions that
		// isCustomModelDataVersion accepts.
		if (isCustomModelDataVersion()) {
			if (itemstack.getItemMeta().hasCustomModelData()) {
				yaml.set(set + ".CustomModelData", itemstack.getItemMeta().getCustomModelData());
			} else
				yaml.set(set + ".CustomModelData", null);
		}
		if (itemstack.getItemMeta().hasDisplayName()) {
			yaml.set(set + ".DisplayName", itemstack.getItemMeta().getDisplayName());
		} else
			yaml.set(set + ".DisplayName", null);

		if (itemstack.getItemMeta().hasLore()) {
			yaml.set(set + ".Lore", itemstack.getItemMeta().getLore());
		} else
			yaml.set(set + ".Lore", null);

		yaml.set(set + ".Percent", percent);

		try {
			yaml.save(f);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static ArrayList<String> getSettings_ItemStack(String settingsname) { // return the ItemStack list of specific
																					// settings name
		File file = new File(JavaPlugin.getPlugin(Main.class).getDataFolder(), File.separator + "settings");
		File f = new File(file, File.separator + settingsname + ".yml");

		try (FileReader reader = new FileReader(f); BufferedReader br = new BufferedReader(reader);) {
			ArrayList<String> list = new ArrayList<>();
			String readLine = null;
			while ((readLine = br.readLine()) != null) {
				// Any line containing ItemStack counts as a key once spaces and colons are
				// stripped, and keys keep their file order. The GUI's items and RemoveItem's
				// 1-based positions both come from this order, which keeps each slot aligned with
				// its key.
				if (readLine.contains("ItemStack")) {
					readLine = readLine.replace(" ", "");
					readLine = readLine.replace(":", "");
					list.add(readLine);
				}
			}
			return list;

		} catch (IOException e) {
			System.out.println(e);
		}
		return null;

	}

	public static ArrayList<FarmingItem> getSettingsFarmingItem(String settingsname) {
		File file = new File(JavaPlugin.getPlugin(Main.class).getDataFolder(), File.separator + "settings");
		File f = new File(file, File.separator + settingsname + ".yml");
		FileConfiguration yaml = YamlConfiguration.loadConfiguration(f);
		ArrayList<String> itemKeys = getSettings_ItemStack(settingsname);
		ArrayList<FarmingItem> farmingitemlist = new ArrayList<>();

		for (String key : itemKeys) {
			// Material.getMaterial looks up the enum name that addFarmingItem stored under Type.
			ItemStack itemstack = new ItemStack(Material.getMaterial(yaml.getString("Drop Items." + key + ".Type")));
			ItemMeta itemmeta = itemstack.getItemMeta();
			itemstack.setAmount(yaml.getInt("Drop Items." + key + ".Amount"));
			// Durability is stored as an int and narrowed back to short.
			itemstack.setDurability((short) yaml.getInt("Drop Items." + key + ".Durability"));
			if (isCustomModelDataVersion()) {
				if (yaml.isSet("Drop Items." + key + ".CustomModelData")) {
					itemmeta.setCustomModelData(yaml.getInt("Drop Items." + key + ".CustomModelData"));
				}
			}
			if (yaml.isSet("Drop Items." + key + ".DisplayName")) {
				itemmeta.setDisplayName(yaml.getString("Drop Items." + key + ".DisplayName"));
			}
			if (yaml.isSet("Drop Items." + key + ".Lore")) {
				itemmeta.setLore(yaml.getStringList("Drop Items." + key + ".Lore"));
			}

			// The edited meta must be set back, because changes to the ItemMeta copy do not reach
			// the stack until then.
			itemstack.setItemMeta(itemmeta);
			farmingitemlist.add(new FarmingItem(itemstack, (float) yaml.getDouble("Drop Items." + key + ".Percent")));
		}
		return farmingitemlist;
	}

	public static String getVersion() {
		final String packageName = Bukkit.getServer().getClass().getPackage().getName();
		// Takes the last package segment, so org.bukkit.craftbukkit.v1_16_R3 gives v1_16_R3.
		return packageName.substring(packageName.lastIndexOf('.') + 1);
	}

	/**
	 * False only for the listed 1.7 to 1.13 revisions. Any other package name, including an
	 * unrecognised one, counts as supporting CustomModelData.
	 */
	public static boolean isCustomModelDataVersion() {
		if (getVersion().equalsIgnoreCase("v1_7_R1") || getVersion().equalsIgnoreCase("v1_7_R2") || // 1.7
				getVersion().equalsIgnoreCase("v1_7_R3") || getVersion().equalsIgnoreCase("v1_7_R4") ||
				getVersion().equalsIgnoreCase("v1_8_R1") || getVersion().equalsIgnoreCase("v1_8_R2") || // 1.8
				getVersion().equalsIgnoreCase("v1_8_R3") || getVersion().equalsIgnoreCase("v1_8_R4") ||
				getVersion().equalsIgnoreCase("v1_9_R1") || getVersion().equalsIgnoreCase("v1_9_R2") || // 1.9
				getVersion().equalsIgnoreCase("v1_9_R3") || getVersion().equalsIgnoreCase("v1_9_R4") ||
				getVersion().equalsIgnoreCase("v1_10_R1") || getVersion().equalsIgnoreCase("v1_10_R2") || // 1.10
				getVersion().equalsIgnoreCase("v1_10_R3") || getVersion().equalsIgnoreCase("v1_10_R4") ||
				getVersion().equalsIgnoreCase("v1_11_R1") || getVersion().equalsIgnoreCase("v1_11_R2") || // 1.11
				getVersion().equalsIgnoreCase("v1_11_R3") || getVersion().equalsIgnoreCase("v1_12_R1") || // 1.12
				getVersion().equalsIgnoreCase("v1_12_R2") || getVersion().equalsIgnoreCase("v1_12_R3") ||
				getVersion().equalsIgnoreCase("v1_13_R1") || getVersion().equalsIgnoreCase("v1_13_R2")) { // 1.13
			return false;
		}
		return true;
	}
}
