// Stand-in for ProtocolLib (its served build needs a live server): the packet listeners, and the server's sending of a packet through them.
package com.comphenix.protocol;

import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ProtocolManager {
	private final List<PacketAdapter> listeners = new CopyOnWriteArrayList<>();

	public void addPacketListener(PacketAdapter listener) {
		listeners.add(listener);
	}

	/** Called when a plug-in is disabled. */
	public void removePacketListeners(JavaPlugin plugin) {
		listeners.removeIf(listener -> listener.plugin == plugin);
	}

	/** Hands the packet to each listener for its type, by priority, before it counts as sent. */
	public void sendServerPacket(Player receiver, PacketContainer packet) {
		listeners.stream().filter(listener -> listener.types.contains(packet.getType()))
				.sorted(Comparator.comparing((PacketAdapter listener) -> listener.priority))
				.forEach(listener -> listener.onPacketSending(new PacketEvent(packet)));
	}
}
