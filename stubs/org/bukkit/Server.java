// Stand-in for the Bukkit 1.16 API (not served): the server as plug-ins see it.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public interface Server {
	PluginManager getPluginManager();
}
