/*
 * Checks the packet listener that rewrites items in outgoing SET_SLOT and WINDOW_ITEMS packets. A
 * Sharpness weapon gets lore lines with its attack damage and speed plus the HIDE_ATTRIBUTES flag.
 * These changes are made in place, so each test reads the same ItemStack after sending it. Items
 * without Sharpness, or that are not weapons, go out untouched.
 */
package dev.zenmenix.oldsharpness;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProtocolLibBridgeTest {
	@TempDir
	Path plugins;

	@Test
	void sharpnessWeaponsInOutgoingPacketsShowTheirDamage() throws Exception {
		CraftServer server = new CraftServer(plugins.toFile());
		OldSharpness plugin = TestServer.start(server, null);

		ItemStack sword = TestServer.item(Material.DIAMOND_SWORD, 3, 1);
		// 10.75 is the Diamond Sword's 7 plus 3 x 1.25.
		List<String> swordLore = Arrays.asList("", "\u00A77When in Main Hand:", "\u00A72 10.75 Attack Damage", "\u00A72 1.6 Attack Speed");
		sendSlot(sword);
		assertEquals(swordLore, sword.getItemMeta().getLore());
		assertTrue(sword.hasItemFlag(ItemFlag.HIDE_ATTRIBUTES));
		// Sending the same item again must not add a second copy of the lines.
		sendSlot(sword);
		assertEquals(swordLore, sword.getItemMeta().getLore());

		ItemStack named = TestServer.item(Material.DIAMOND_SWORD, 3, 1);
		ItemMeta meta = named.getItemMeta();
		meta.setLore(Collections.singletonList("Mine"));
		named.setItemMeta(meta);
		sendSlot(named);
		// Existing lore stays first, and the damage lines are appended after it.
		List<String> namedLore = new ArrayList<>(Collections.singletonList("Mine"));
		namedLore.addAll(swordLore);
		assertEquals(namedLore, named.getItemMeta().getLore());

		ItemStack axe = TestServer.item(Material.IRON_AXE, 3, 1);
		ItemStack plain = TestServer.item(Material.DIAMOND_SWORD, 0, 1);
		ItemStack stick = TestServer.item(Material.STICK, 3, 1);
		PacketContainer window = new PacketContainer(PacketType.Play.Server.WINDOW_ITEMS);
		// The null slot must be skipped; of the other three, only the axe has both Sharpness and a
		// weapon type.
		window.getItemArrayModifier().write(0, new ItemStack[]{null, axe, plain, stick});
		ProtocolLibrary.getProtocolManager().sendServerPacket(new Player(), window);
		// 12.75 is 9 for the axe plus 3 x 1.25.
		assertEquals(Arrays.asList("", "\u00A77When in Main Hand:", "\u00A72 12.75 Attack Damage", "\u00A72 0.9 Attack Speed"), axe.getItemMeta().getLore());
		assertUnchanged(plain);
		assertUnchanged(stick);

		// After disabling, the listener no longer touches items.
		server.disablePlugin(plugin);
		ItemStack later = TestServer.item(Material.DIAMOND_SWORD, 3, 1);
		sendSlot(later);
		assertUnchanged(later);
	}

	@Test
	void itemsGoOutUnchangedWhenProtocolLibIsOff() throws Exception {
		CraftServer server = new CraftServer(plugins.toFile());
		// With use-protocol off, the plug-in logs why and adds no rewrite.
		OldSharpness plugin = TestServer.start(server, "use-protocol: false\n");
		assertTrue(TestServer.log.contains("Not using ProtocolLib: disabled in the configuration."));

		ItemStack sword = TestServer.item(Material.DIAMOND_SWORD, 3, 1);
		sendSlot(sword);
		assertUnchanged(sword);
		server.disablePlugin(plugin);
	}

	private static void sendSlot(ItemStack item) {
		// The packet holds the item in its only item field; sending hands it to every SET_SLOT
		// listener before returning.
		PacketContainer packet = new PacketContainer(PacketType.Play.Server.SET_SLOT);
		packet.getItemModifier().write(0, item);
		ProtocolLibrary.getProtocolManager().sendServerPacket(new Player(), packet);
	}

	private static void assertUnchanged(ItemStack item) {
		// Fresh items have no lore, so a null lore and no flag show the listener left the item
		// alone.
		assertNull(item.getItemMeta().getLore());
		assertFalse(item.hasItemFlag(ItemFlag.HIDE_ATTRIBUTES));
	}
}
