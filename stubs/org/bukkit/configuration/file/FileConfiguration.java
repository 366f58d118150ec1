// Stand-in for the Bukkit 1.16 API (not served): a YAML file read into a map of top-level keys.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<>();

	public void load(File file) throws IOException {
		try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			Map<String, Object> loaded = new Yaml().load(reader);
			if (loaded != null) values.putAll(loaded);
		}
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.write(file.toPath(), new Yaml(options).dump(values).getBytes(StandardCharsets.UTF_8));
	}

	/** True only for keys in the file or set since. */
	public boolean contains(String path) {
		// Dots don't nest here, unlike Bukkit.
		return values.containsKey(path);
	}

	// The getters throw when the value has another type.
	public double getDouble(String path) {
		// A missing key throws here; Bukkit gives 0.
		return ((Number) values.get(path)).doubleValue();
	}

	public int getInt(String path) {
		return ((Number) values.get(path)).intValue();
	}

	public boolean getBoolean(String path) {
		return (Boolean) values.get(path);
	}

	public String getString(String path) {
		return (String) values.get(path);
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}
}
