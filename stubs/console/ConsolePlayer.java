// Stand-in for a player on a Minecraft server (not a real one): the console types and acts for it,
// and its messages are printed.
package console;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class ConsolePlayer implements Player {
	public boolean op;
	public String locale = "en_us";
	public ItemStack hand = new ItemStack(Material.AIR);
	public Location location;
	/** A player with no menu open looks at their own inventory. */
	public ConsoleInventory open = new ConsoleInventory(5, "Crafting");
	public final List<String> messages = new ArrayList<>();

	public ConsolePlayer(Location location) {
		this.location = location;
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println(message);
	}

	public boolean isOp() {
		return op;
	}

	public String getLocale() {
		return locale;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public PlayerInventory getInventory() {
		return () -> hand;
	}

	public InventoryView getOpenInventory() {
		return open;
	}

	public InventoryView openInventory(Inventory inventory) {
		open = (ConsoleInventory) inventory;
		return open;
	}
}
