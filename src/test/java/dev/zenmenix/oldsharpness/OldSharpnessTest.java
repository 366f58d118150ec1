/*
 * Checks the plug-in's enable and disable cycle and how it treats config.yml. The first start
 * writes the bundled file. A bad or missing key falls back to its default and is saved. A complete
 * file is read and left exactly as written.
 */
package dev.zenmenix.oldsharpness;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

class OldSharpnessTest {
	@TempDir
	Path plugins;

	@Test
	void startsWithTheShippedConfigAndStops() throws Exception {
		CraftServer server = new CraftServer(plugins.toFile());
		OldSharpness plugin = TestServer.start(server, null);

		assertTrue(plugin.isEnabled());
		// The exact startup log, in order; the '§b' shows the '&' code already translated.
		assertEquals(Arrays.asList("Configuration loaded.", "Damage addition per Sharpness level: \u00A7b1.25",
				"Enchantment hook successfully set.", "Using ProtocolLib to show correct damage values on item attributes.",
				"Plugin enabled."), TestServer.log);
		// With no file present, the written config must equal the config.yml resource on the test
		// classpath.
		assertArrayEquals(Files.readAllBytes(Paths.get(getClass().getClassLoader().getResource("config.yml").toURI())),
				Files.readAllBytes(plugins.resolve("OldSharpness/config.yml")));

		server.disablePlugin(plugin);
		assertFalse(plugin.isEnabled());
		assertEquals("Plugin disabled.", TestServer.log.get(TestServer.log.size() - 1));
	}

	@Test
	void configDefaultsMissingOrUnreadableKeysAndWritesOnlyThoseBack() throws Exception {
		CraftServer server = new CraftServer(plugins.toFile());
		Path file = plugins.resolve("OldSharpness/config.yml");

		// 'abc' is not a number and use-protocol is absent, so both defaults apply.
		OldSharpness plugin = TestServer.start(server, "damage-per-level: abc\nmonitor-damage: false\n");
		assertEquals(1.25, plugin.config().getDamagePerLevel());
		assertTrue(plugin.config().getUseProtocolLib());
		assertTrue(TestServer.log.contains("Using ProtocolLib to show correct damage values on item attributes."));
		server.disablePlugin(plugin);
		// Reads the saved file with SnakeYAML to see the defaults written back.
		Map<String, Object> saved = new Yaml().load(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
		assertEquals(1.25, saved.get("damage-per-level"));
		assertEquals(true, saved.get("use-protocol"));

		String full = "# kept as written\ndamage-per-level: 2\nuse-protocol: false\nmonitor-damage: true\n";
		plugin = TestServer.start(server, full);
		assertEquals(2, plugin.config().getDamagePerLevel());
		assertTrue(plugin.config().getMonitorDamage());
		server.disablePlugin(plugin);
		// Nothing needed a default, so the file, comment included, is unchanged.
		assertEquals(full, new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
	}
}
