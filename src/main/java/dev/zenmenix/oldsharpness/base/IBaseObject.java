package dev.zenmenix.oldsharpness.base;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

/**
 * Gives every plugin object logging, chat messages and text helpers through its owning plugin;
 * '&' colour codes in messages are translated first.
 */
public interface IBaseObject {
	IBasePlugin plugin();

	default void info(String message) {
		plugin().getLogger().info(ChatColor.translateAlternateColorCodes('&', message));
	}

	default void warn(String message) {
		plugin().getLogger().warning(ChatColor.translateAlternateColorCodes('&', message));
	}

	default void msg(CommandSender sender, String message) {
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
	}

	/**
	 * Upper-cases the first letter of each word, e.g. "diamond sword" gives "Diamond Sword".
	 */
	default String capitalize(String text) {
		// Only the first character and those after a space change; the rest keep their case, so
		// "iron_AXE" gives "Iron_AXE". An empty text gives an empty text.
		StringBuilder builder = new StringBuilder(text);
		for (int i = 0; i < builder.length(); i++) {
			if (i == 0 || builder.charAt(i - 1) == ' ') builder.setCharAt(i, Character.toUpperCase(builder.charAt(i)));
		}
		return builder.toString();
	}
}
