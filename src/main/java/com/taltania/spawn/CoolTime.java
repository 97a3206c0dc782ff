/*
 * Counts down a timer for each spawn location while no dropped item lies near it, and spawns items
 * there once it runs out; a nearby item discards the timer, so counting starts over after the area
 * is cleared.
 */
package com.taltania.spawn;

import com.taltania.settings.Data;
import com.taltania.settings.FarmingLocation;
import com.taltania.settings.Settings;

import java.util.HashMap;

public class CoolTime {
	
	public static HashMap<FarmingLocation, Float> settings_CoolTime = new HashMap<>();

	public static void run() {
		
		for(Settings settings : Data.getSettingsList()) {
		
			for(FarmingLocation farminglocation : settings.getItemSpawnLocationList()) {
	
				if(!ItemSpawn.isDropItem(farminglocation.getSpawnLocation(), farminglocation.getSpawnRadius())) {
	
					if(settings_CoolTime.containsKey(farminglocation)) 
						
						settings_CoolTime.put(farminglocation, settings_CoolTime.get(farminglocation) - 0.05F);
					
					else {
						
						// The first empty check only starts the timer, and continue skips the
						// spawn test, so a cooldown of 3 needs about 60 more calls at 0.05 each.
						settings_CoolTime.put(farminglocation, (float) settings.itemSpawnCooltime);
						
						continue;
					}
					
					if(settings_CoolTime.get(farminglocation) <= 0.0F) 
						
						ItemSpawn.Spawn_Item(settings, farminglocation);
				}
				
				else if(settings_CoolTime.containsKey(farminglocation))
				{
					settings_CoolTime.remove(farminglocation);
				}
			}
		}
	}
}
