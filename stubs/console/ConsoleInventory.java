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

	/** As on a server, a stack that equals one already here but for the amount joins that one. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			ItemStack like = items[i].clone();
			int slot = firstEmpty();
			for (int s = contents.length - 1; s >= 0; s--) {
				if (contents[s] != null) {
					like.setAmount(contents[s].getAmount());
					if (like.equals(contents[s]))
						slot = s;
				}
			}
			if (slot < 0)
				left.put(i, items[i]);
			else if (contents[slot] != null)
				contents[slot].setAmount(contents[slot].getAmount() + items[i].getAmount());
			else
				contents[slot] = items[i];
		}
		return left;
	}

	public int firstEmpty() {
		return Arrays.asList(contents).indexOf(null);
	}

	public void setItem(int index, ItemStack item) {
		contents[index] = item;
	}
}
