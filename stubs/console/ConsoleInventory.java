// Stand-in for a Minecraft server's inventory window (not a real one): a row of slots with a title.
package console;

import java.util.Arrays;
import java.util.HashMap;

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

	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			int slot = Arrays.asList(contents).indexOf(null);
			if (slot < 0)
				left.put(i, items[i]);
			else
				contents[slot] = items[i];
		}
		return left;
	}
}
