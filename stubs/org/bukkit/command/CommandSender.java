// Stand-in for the Bukkit 1.16 API (not served): whoever receives messages.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
