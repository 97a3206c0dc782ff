/*
 * Holds one named spawn configuration: the items that may drop, the locations they drop at, and
 * the cooldown between spawns, all set once by the constructor.
 */
package com.taltania.settings;

import java.util.ArrayList;

public class Settings {

	public ArrayList<FarmingItem> farmingitemlist = null;

	public ArrayList<FarmingLocation> itemspawnlocationlist = null;
	
	/**
	 * Read directly by CoolTime, as no getter exists; boxed from the constructor's int, so never
	 * null once built.
	 */
	public Integer itemSpawnCooltime = null;
	
	public String SettingsName = null;

	public Settings(String SettingsName, ArrayList<FarmingItem> farmingitem, ArrayList<FarmingLocation> farminglocationlist, int itemSpawnCooltime) {
		
		this.SettingsName = SettingsName;
		
		this.farmingitemlist = farmingitem;
		
		this.itemspawnlocationlist = farminglocationlist;
		
		this.itemSpawnCooltime = itemSpawnCooltime;
	}

	public ArrayList<FarmingItem> getFarmingItemList() {
		
		return this.farmingitemlist;
	}

	public ArrayList<FarmingLocation> getItemSpawnLocationList() {
		
		return this.itemspawnlocationlist;
	}

	public String getSettingsName() {
		return this.SettingsName;
	}
}
