// Stand-in for the Bukkit 1.16 API (not served): the registered handlers.
package org.bukkit.event;

import org.bukkit.plugin.java.JavaPlugin;

public class HandlerList {
	public static void unregisterAll(JavaPlugin plugin) {
		plugin.getServer().getPluginManager().unregisterAll(plugin);
	}
}
