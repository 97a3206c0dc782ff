// Stand-in for a Minecraft server's world (not a real one): it holds the dropped items and nothing
// else, and nothing in it moves.
package console;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class ConsoleWorld implements World {
	private final String name;
	public final List<DroppedItem> items = new ArrayList<>();

	public ConsoleWorld(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<Entity> getEntities() {
		return new ArrayList<>(items);
	}

	public Item dropItemNaturally(Location location, ItemStack item) {
		DroppedItem dropped = new DroppedItem(location, item.clone());
		items.add(dropped);
		return dropped;
	}

	public static class DroppedItem implements Item {
		public final Location location;
		public final ItemStack stack;

		DroppedItem(Location location, ItemStack stack) {
			this.location = location;
			this.stack = stack;
		}

		public EntityType getType() {
			return EntityType.DROPPED_ITEM;
		}

		public Location getLocation() {
			return location;
		}

		public void setVelocity(Vector velocity) {
			// Items stay where they were dropped: this world has no physics.
		}

		@Override
		public String toString() {
			return stack + " at " + location.getX() + " " + location.getY() + " " + location.getZ();
		}
	}
}
