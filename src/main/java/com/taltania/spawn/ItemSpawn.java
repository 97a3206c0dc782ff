/*
 * Drops configured items around a spawn location. Spawn_Item takes a random count of stacks from
 * getSpawnItem, each picked by its percent chance via isPercent, and drops each at the centre or
 * at a random point in the radius; isDropItem tells the cooldown loop whether an area still holds
 * a drop.
 */
package com.taltania.spawn;

import com.taltania.settings.FarmingItem;
import com.taltania.settings.FarmingLocation;
import com.taltania.settings.Settings;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class ItemSpawn {

	public static boolean Spawn_Item(Settings settings, FarmingLocation spawnloc) {

		// A maximum of 0 spawns nothing and returns false; otherwise it returns true, even for an
		// empty list.
		if(spawnloc.getMaxSpawnAmount() != 0) {

			ArrayList<ItemStack> itemstacklist = getSpawnItem(settings, spawnloc.getMinSpawnAmount(), spawnloc.getMaxSpawnAmount());

			for(ItemStack itemstack : itemstacklist) {

				Location RandomLocation = spawnloc.getSpawnLocation();
				
				// A radius of 1 or less drops at the centre, and zero velocity cancels the drop's
				// initial motion.
				if(spawnloc.getSpawnRadius() <= 1) {

					Item dropitem = spawnloc.getSpawnLocation().getWorld().dropItemNaturally(RandomLocation, itemstack);

					dropitem.setVelocity(new Vector(0, 0, 0));
				}
				else {
					
					// retry until the random point lies inside the spawn radius
					do {
						
						// The x and z offsets lie within plus or minus r-1 and y is kept; the loop
						// keeps only points closer than r-1, so radius 5 spreads drops under 4
						// blocks out.
						RandomLocation = new Location(spawnloc.getSpawnLocation().getWorld(), spawnloc.getSpawnLocation().getX() + randomRadius(spawnloc.getSpawnRadius() - 1), spawnloc.getSpawnLocation().getY(), spawnloc.getSpawnLocation().getZ() + randomRadius(spawnloc.getSpawnRadius() - 1));
						
						
					} while(!((1 + (float) spawnloc.getSpawnLocation().distance(RandomLocation)) < spawnloc.getSpawnRadius()));
					
					Item dropitem = spawnloc.getSpawnLocation().getWorld().dropItemNaturally(RandomLocation, itemstack);

					dropitem.setVelocity(new Vector(0, 0, 0));
				}
			}
			return true;
		}
		return false;
	}

	public static boolean isDropItem(Location loc, float radius){
	
		// Scans every entity in the world; an item counts as present when it is closer than radius
		// + 1.
		for(Entity entity : loc.getWorld().getEntities()) {

			if(entity.getType() == EntityType.DROPPED_ITEM) {
				
				float distance = (float) loc.distance(entity.getLocation());
				
				if(distance < radius + 1) {
					
					return true;
				}
			}
		}
		
		return false;
	}

	public static ArrayList<ItemStack> getSpawnItem(Settings settings, int minamount, int maxamount){

		ArrayList<ItemStack> itemstacklist = new ArrayList<ItemStack>();

		// The amount runs from min to max, both included. For example, min 2 and max 5 gives 2
		// to 5.
		int randamount = (int) (Math.random()* (maxamount - minamount + 1));

		int amount = minamount + randamount;

		int i = 0;

		boolean anyCanDrop = false;
		
		// Passes walk the list in order, so items after the one that reaches the amount miss that
		// pass; an amount of 0 returns an empty list.
		while(i < amount) {
			for(FarmingItem farmingitem : settings.getFarmingItemList()) {
				
				if(farmingitem.getPercent() > 0) anyCanDrop = true;

				if(isPercent(farmingitem.getPercent())) {

					if(i < amount) {

						itemstacklist.add(farmingitem.getItemStack());
						i++;
					}
				}
			}
		
			// with no item above 0 percent the amount could never be reached
			if(!anyCanDrop) return itemstacklist;
		}

		return itemstacklist;
	}
	
	public static boolean isPercent(double percent) {
		
		ThreadLocalRandom random = ThreadLocalRandom.current();

	    double randomValue = random.nextDouble(0.0, 1.0);

	    // Percent 25 passes when the draw is below 0.25; 100 or more always passes, and 0 or less
	    // never does.
	    if (percent / 100 > randomValue) {
	    	
	        return true;
	    }
	    
	    return false;
	}
	
	
	
	public static Double randomRadius(double 범위){
	
		Random random = new Random();
		
		// A magnitude in [0, range) gets a random sign, giving a value between -range and range.
		if(isPercent(50)) return random.nextDouble() * 범위;
	
		else 	return (random.nextDouble() * 범위) * -1;
	}
}
