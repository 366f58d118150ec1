// Stand-in for the Bukkit 1.16 API (not served): plug-in loaders; no job uses them, so it stays empty.
package org.bukkit.plugin;

public interface PluginLoader {
}
