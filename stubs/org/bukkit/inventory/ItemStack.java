// Stand-in for the Bukkit API (not the real library): a stack of one material with its meta.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
	private final Material type;
	private int amount = 1;
	private short durability;
	private Meta meta = new Meta();

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	/** A copy: changes show on the stack only once set back with setItemMeta. */
	public ItemMeta getItemMeta() {
		return meta.copy();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = ((Meta) meta).copy();
		return true;
	}

	@Override
	public ItemStack clone() {
		try {
			ItemStack stack = (ItemStack) super.clone();
			stack.meta = meta.copy();
			return stack;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public int hashCode() {
		// The material's name, not its identity, so the hash (and the settings key made from it) is
		// the same in every run.
		return Objects.hash(type.name(), amount, durability, meta);
	}

	@Override
	public String toString() {
		return type + " x" + amount + (meta.displayName == null ? "" : " \"" + meta.displayName + "\"")
				+ (meta.lore == null ? "" : " " + meta.lore);
	}

	private static class Meta implements ItemMeta {
		private Integer customModelData;
		private String displayName;
		private List<String> lore;

		Meta copy() {
			Meta copy = new Meta();
			copy.customModelData = customModelData;
			copy.displayName = displayName;
			copy.lore = getLore();
			return copy;
		}

		public boolean hasCustomModelData() {
			return customModelData != null;
		}

		public int getCustomModelData() {
			return customModelData;
		}

		public void setCustomModelData(Integer data) {
			customModelData = data;
		}

		public boolean hasDisplayName() {
			return displayName != null;
		}

		public String getDisplayName() {
			return displayName;
		}

		public void setDisplayName(String name) {
			displayName = name;
		}

		public boolean hasLore() {
			return lore != null && !lore.isEmpty();
		}

		public List<String> getLore() {
			return lore == null ? null : new ArrayList<>(lore);
		}

		public void setLore(List<String> lore) {
			this.lore = lore == null ? null : new ArrayList<>(lore);
		}

		@Override
		public int hashCode() {
			return Objects.hash(customModelData, displayName, lore);
		}
	}
}
