// Stand-in for ProtocolLib (its served build needs a live server): a packet: SET_SLOT holds one item, WINDOW_ITEMS one array of items.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.reflect.StructureModifier;

import org.bukkit.inventory.ItemStack;

public class PacketContainer {
	private final PacketType type;
	private final StructureModifier<ItemStack> items;
	private final StructureModifier<ItemStack[]> itemArrays;

	public PacketContainer(PacketType type) {
		this.type = type;
		this.items = new StructureModifier<>(type == PacketType.Play.Server.SET_SLOT ? 1 : 0);
		this.itemArrays = new StructureModifier<>(type == PacketType.Play.Server.WINDOW_ITEMS ? 1 : 0);
	}

	public PacketType getType() {
		return type;
	}

	public StructureModifier<ItemStack> getItemModifier() {
		return items;
	}

	public StructureModifier<ItemStack[]> getItemArrayModifier() {
		return itemArrays;
	}
}
