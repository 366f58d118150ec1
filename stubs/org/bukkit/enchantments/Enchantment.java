// Stand-in for the Bukkit 1.16 API (not served): the enchantments the plug-in names.
package org.bukkit.enchantments;

public final class Enchantment {
	public static final Enchantment DAMAGE_ALL = new Enchantment();

	private Enchantment() {
	}
}
