// Stand-in for the Bukkit 1.16 API (not served): item flags.
package org.bukkit.inventory;

public enum ItemFlag {
	HIDE_ATTRIBUTES
}
