// Stand-in for the Bukkit 1.16 API (not served): item types.
package org.bukkit;

public enum Material {
	AIR, STICK,
	WOODEN_SWORD, STONE_SWORD, GOLDEN_SWORD, IRON_SWORD, DIAMOND_SWORD, NETHERITE_SWORD,
	WOODEN_AXE, STONE_AXE, GOLDEN_AXE, IRON_AXE, DIAMOND_AXE, NETHERITE_AXE
}
