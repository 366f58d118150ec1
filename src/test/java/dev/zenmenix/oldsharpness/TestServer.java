/*
 * Starts the plug-in for the tests and builds enchanted items and the players holding them. Its
 * static log collects the message of every record sent to the OldSharpness logger. Each start
 * clears it, so after a start it holds only what that enable logged.
 */
package dev.zenmenix.oldsharpness;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Starts the plug-in on a stand-in server as the server does, and keeps what the plug-in logs.
 */
final class TestServer {
	static final List<String> log = new ArrayList<>();
	private static final Logger logger = Logger.getLogger("OldSharpness");

	static {
		// Stops records from also passing to the parent loggers' handlers.
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) { log.add(record.getMessage()); }

			@Override
			public void flush() {}

			@Override
			public void close() {}
		});
	}

	/**
	 * Loads the plug-in from plugin.yml, writes its config.yml unless config is null, and enables it.
	 */
	static OldSharpness start(CraftServer server, String config) throws Exception {
		OldSharpness plugin = (OldSharpness) server.loadPlugin();
		// The file is written after loading, since the path comes from the plug-in's data folder,
		// and before enabling, when the plug-in reads it; a null config leaves the folder as it
		// was.
		if (config != null) {
			Path file = plugin.getDataFolder().toPath().resolve("config.yml");
			Files.createDirectories(file.getParent());
			Files.write(file, config.getBytes(StandardCharsets.UTF_8));
		}
		log.clear();
		server.enablePlugin(plugin);
		return plugin;
	}

	static ItemStack item(Material type, int sharpness, int amount) {
		ItemStack item = new ItemStack(type, amount);
		// A level of 0 adds no enchantment; the unsafe call accepts levels above the normal
		// maximum, such as 7.
		if (sharpness > 0) item.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, sharpness);
		return item;
	}

	static Player holding(Material type, int sharpness, int amount) {
		Player player = new Player();
		player.getInventory().setItemInMainHand(item(type, sharpness, amount));
		return player;
	}
}
