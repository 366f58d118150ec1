// Stand-in for the Bukkit 1.16 API with Paper's hasItemFlag (not served): a stack of items; enchantments, lore and flags live in its meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public boolean containsEnchantment(Enchantment ench) {
		return meta.hasEnchant(ench);
	}

	public int getEnchantmentLevel(Enchantment ench) {
		return meta.getEnchantLevel(ench);
	}

	public void addUnsafeEnchantment(Enchantment ench, int level) {
		meta.addEnchant(ench, level, true);
	}

	public boolean hasItemFlag(ItemFlag flag) {
		return meta.hasItemFlag(flag);
	}

	/** A copy: changes show only after setItemMeta. */
	public ItemMeta getItemMeta() {
		// Air gets a meta here; Bukkit returns null.
		return meta.clone();
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta.clone();
		return true;
	}
}
