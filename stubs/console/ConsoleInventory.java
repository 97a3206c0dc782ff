// Stand-in for a Minecraft server's inventory window (not a real one): a row of slots with a title.
package console;

import java.util.Arrays;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class ConsoleInventory implements Inventory, InventoryView {
	private final String title;
	public final ItemStack[] contents;

	public ConsoleInventory(int size, String title) {
		this.title = title;
		this.contents = new ItemStack[size];
	}

	public String getTitle() {
		return title;
	}

	public int firstEmpty() {
		return Arrays.asList(contents).indexOf(null);
	}

	public void setItem(int index, ItemStack item) {
		contents[index] = item;
	}
}
