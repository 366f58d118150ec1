// Stand-in for the Bukkit 1.16 API (not served): a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
	private final String name;
	private final String main;

	/**
	 * A missing name or main gives null; Bukkit throws InvalidDescriptionException.
	 */
	public PluginDescriptionFile(InputStream stream) {
		Map<String, Object> map = new Yaml().load(stream);
		name = (String) map.get("name");
		main = (String) map.get("main");
	}

	public String getName() {
		return name;
	}

	public String getMain() {
		return main;
	}
}
