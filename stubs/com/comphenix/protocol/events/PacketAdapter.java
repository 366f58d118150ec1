// Stand-in for ProtocolLib (its served build needs a live server): a plug-in's listener for some packet types.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;

import java.util.Arrays;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class PacketAdapter {
	public final JavaPlugin plugin;
	public final ListenerPriority priority;
	public final List<PacketType> types;

	public PacketAdapter(JavaPlugin plugin, ListenerPriority listenerPriority, PacketType... types) {
		this.plugin = plugin;
		this.priority = listenerPriority;
		this.types = Arrays.asList(types);
	}

	public abstract void onPacketSending(PacketEvent event);
}
