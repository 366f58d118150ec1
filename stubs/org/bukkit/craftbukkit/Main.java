// The example, the server's part only: starts the stand-in server with the plug-in, hits a mob with
// each weapon given as MATERIAL:LEVEL, prints the damage, the chat and the lore sent, then stops.
// Arguments: [plugins folder, default run/plugins] [MATERIAL:LEVEL ...]
package org.bukkit.craftbukkit;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Main {
	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%n");
		CraftServer server = new CraftServer(new File(args.length > 0 ? args[0] : "run/plugins"));
		JavaPlugin plugin = server.loadPlugin();
		server.enablePlugin(plugin);

		List<String> weapons = args.length > 1 ? Arrays.asList(args).subList(1, args.length) : Arrays.asList("DIAMOND_SWORD:5", "IRON_AXE:3");
		for (String weapon : weapons) {
			String[] parts = weapon.split(":");
			ItemStack item = new ItemStack(Material.valueOf(parts[0]));
			item.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, Integer.parseInt(parts[1]));
			Player player = new Player();
			player.getInventory().setItemInMainHand(item);
			System.out.println(weapon + " deals " + server.attack(player, new Entity()) + " damage");
			player.receivedMessages.forEach(line -> System.out.println("  chat: " + line));

			PacketContainer packet = new PacketContainer(PacketType.Play.Server.SET_SLOT);
			packet.getItemModifier().write(0, item);
			ProtocolLibrary.getProtocolManager().sendServerPacket(player, packet);
			System.out.println("  lore: " + item.getItemMeta().getLore());
		}

		server.disablePlugin(plugin);
	}
}
