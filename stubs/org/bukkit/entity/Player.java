// Stand-in for the Bukkit 1.16 API (not served): a player; it keeps the chat lines it receives.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;

public class Player extends HumanEntity implements CommandSender {
	public final List<String> receivedMessages = new ArrayList<>();

	@Override
	public void sendMessage(String message) {
		receivedMessages.add(message);
	}
}
