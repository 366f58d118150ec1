/*
 * Drives the plug-in's damage listeners by firing a 10-point EntityDamageByEntityEvent from a
 * player through the server's plugin manager, then reading back the damage and the player's chat
 * messages. The first test runs on an anonymous CraftServer subclass, where the plug-in logs that
 * it uses the alternate modifier and raises the event damage itself. The second runs on a plain
 * CraftServer, where the raised damage comes from server.attack and the listener only reports it.
 * Each test disables the plug-in last and checks that later hits stay at 10 and send nothing.
 */
package dev.zenmenix.oldsharpness;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DamageListenersTest {
	/**
	 * Start of each monitor message, with the '§' codes that msg produces from '&' codes; the
	 * damage figure and the item name follow it.
	 */
	private static final String DEALT = "\u00A73[\u00A7bOS\u00A73] \u00A77Dealt \u00A7f";

	@TempDir
	Path plugins;

	@Test
	void damageTweakAddsTheBonusWhenNoHookFitsTheServer() throws Exception {
		// An anonymous subclass lives in this package, which names no bridge.
		CraftServer server = new CraftServer(plugins.toFile()) {};
		OldSharpness plugin = TestServer.start(server, "monitor-damage: true\n");
		assertTrue(TestServer.log.contains("Using alternate damage modifier for Sharpness enchantment."));

		Player player = TestServer.holding(Material.DIAMOND_SWORD, 5, 1);
		// The hit's 10 is a Diamond Sword's 7 plus vanilla Sharpness V's 3; the total is 7 + 5 x 1.25, as the lore shows.
		assertEquals(7 + 6.25, hit(server, player, DamageCause.ENTITY_ATTACK, false));
		assertEquals(Collections.singletonList(DEALT + "13.25\u00A77 damage with a \u00A7fSharpness V Diamond Sword\u00A77."), player.receivedMessages);
		// A stack of two swords, a stick, a projectile hit and an already cancelled event each
		// leave the damage at 10.
		assertEquals(10, hit(server, TestServer.holding(Material.DIAMOND_SWORD, 5, 2), DamageCause.ENTITY_ATTACK, false));
		assertEquals(10, hit(server, TestServer.holding(Material.STICK, 5, 1), DamageCause.ENTITY_ATTACK, false));
		assertEquals(10, hit(server, TestServer.holding(Material.DIAMOND_SWORD, 5, 1), DamageCause.PROJECTILE, false));
		assertEquals(10, hit(server, TestServer.holding(Material.DIAMOND_SWORD, 5, 1), DamageCause.ENTITY_ATTACK, true));

		// After disabling, a fresh player's hit stays at 10 and gets no message.
		server.disablePlugin(plugin);
		player = TestServer.holding(Material.DIAMOND_SWORD, 5, 1);
		assertEquals(10, hit(server, player, DamageCause.ENTITY_ATTACK, false));
		assertEquals(Collections.emptyList(), player.receivedMessages);
	}

	@Test
	void damageMonitorTellsTheAttackerTheDamageDealt() throws Exception {
		CraftServer server = new CraftServer(plugins.toFile());
		OldSharpness plugin = TestServer.start(server, "monitor-damage: true\n");

		Player player = TestServer.holding(Material.DIAMOND_SWORD, 5, 1);
		// Only this attack messages the player: the cancelled hit and the projectile hit below add
		// nothing, and the stick is held by another player.
		server.attack(player, new Entity());
		hit(server, player, DamageCause.ENTITY_ATTACK, true);
		hit(server, TestServer.holding(Material.STICK, 5, 1), DamageCause.ENTITY_ATTACK, false);
		hit(server, player, DamageCause.PROJECTILE, false);
		assertEquals(Collections.singletonList(DEALT + "13.25\u00A77 damage with a \u00A7fSharpness V Diamond Sword\u00A77."), player.receivedMessages);

		// Level 7 is written as a number rather than a numeral, and the hit through hit() is
		// reported at its unchanged 10.
		player = TestServer.holding(Material.IRON_AXE, 7, 1);
		hit(server, player, DamageCause.ENTITY_ATTACK, false);
		// With the enchantment gone, the message names just the item.
		player.getInventory().setItemInMainHand(TestServer.item(Material.IRON_AXE, 0, 1));
		hit(server, player, DamageCause.ENTITY_ATTACK, false);
		assertEquals(Arrays.asList(DEALT + "10\u00A77 damage with a \u00A7fSharpness 7 Iron Axe\u00A77.",
				DEALT + "10\u00A77 damage with a \u00A7fIron Axe\u00A77."), player.receivedMessages);

		server.disablePlugin(plugin);
		player = TestServer.holding(Material.DIAMOND_SWORD, 5, 1);
		server.attack(player, new Entity());
		assertEquals(Collections.emptyList(), player.receivedMessages);
	}

	/** The player hits a mob for 10; returns the damage after the handlers. */
	private static double hit(CraftServer server, Player player, DamageCause cause, boolean cancelled) {
		EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(player, new Entity(), cause, 10);
		// The event is built directly, so the cancelled flag must be set before callEvent for the
		// listeners to see it; getDamage then returns whatever they left.
		event.setCancelled(cancelled);
		server.getPluginManager().callEvent(event);
		return event.getDamage();
	}
}
