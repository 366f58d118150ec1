/*
 * Checks the enchantment hook, which swaps the registry's Sharpness entry for the plug-in's own.
 * The first test enables the plug-in with the shipped config and measures a real attack. The
 * second calls the hook of the R1 and R2 classes directly and reads each registry's private fields
 * by reflection, to prove the new entry took the old one's place in every structure.
 */
package dev.zenmenix.oldsharpness;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.unimi.dsi.fastutil.objects.Reference2IntOpenHashMap;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.server.v1_16_R3.EnumMonsterType;
import net.minecraft.server.v1_16_R3.IRegistry;
import net.minecraft.server.v1_16_R3.MinecraftKey;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.entity.Entity;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EnchantmentHookTest {
	@TempDir
	Path plugins;

	@Test
	void hookedSharpnessAddsLevelTimesDamagePerLevelToAHit() throws Exception {
		CraftServer server = new CraftServer(plugins.toFile());
		OldSharpness plugin = TestServer.start(server, null);

		// A Diamond Sword's 7 plus 5 x 1.25 gives 13.25, where vanilla Sharpness V would add 1 + 4
		// x 0.5 = 3.
		assertEquals(7 + 6.25, server.attack(TestServer.holding(Material.DIAMOND_SWORD, 5, 1), new Entity()));
		// Smite and Bane of Arthropods keep their vanilla 2 x 2.5 = 5, so only Sharpness is
		// replaced.
		assertEquals(5.0F, IRegistry.ENCHANTMENT.get(MinecraftKey.a("smite")).a(2, EnumMonsterType.UNDEAD));
		assertEquals(5.0F, IRegistry.ENCHANTMENT.get(MinecraftKey.a("bane_of_arthropods")).a(2, EnumMonsterType.ARTHROPOD));
		server.disablePlugin(plugin);
	}

	@Test
	void r1AndR2BridgesReplaceSharpnessInEveryRegistryMapKeepingItsId() throws Exception {
		CraftServer server = new CraftServer(plugins.toFile());
		OldSharpness plugin = TestServer.start(server, null);

		assertTrue(dev.zenmenix.oldsharpness.enchantment.v1_16_R1.EnchantmentWeaponDamageCustom.hook(plugin));
		assertReplaced(net.minecraft.server.v1_16_R1.IRegistry.ENCHANTMENT, net.minecraft.server.v1_16_R1.MinecraftKey.a("sharpness"),
				dev.zenmenix.oldsharpness.enchantment.v1_16_R1.EnchantmentWeaponDamageCustom.class);
		assertTrue(dev.zenmenix.oldsharpness.enchantment.v1_16_R2.EnchantmentWeaponDamageCustom.hook(plugin));
		assertReplaced(net.minecraft.server.v1_16_R2.IRegistry.ENCHANTMENT, net.minecraft.server.v1_16_R2.MinecraftKey.a("sharpness"),
				dev.zenmenix.oldsharpness.enchantment.v1_16_R2.EnchantmentWeaponDamageCustom.class);
		server.disablePlugin(plugin);
	}

	private static void assertReplaced(Object registry, Object key, Class<?> custom) throws Exception {
		// Sharpness was registered first, so its id is 0: the replacement must hold that id in the
		// list, the reverse id map and the array, be the value under its key in both key maps, and
		// have a lifecycle entry.
		Object sharpness = ((Map<?, ?>) field(registry, "bh")).get(key);
		assertTrue(custom.isInstance(sharpness));
		assertSame(sharpness, ((List<?>) field(registry, "bf")).get(0));
		assertEquals(0, ((Reference2IntOpenHashMap<?>) field(registry, "bg")).getInt(sharpness));
		assertTrue(((Map<?, ?>) field(registry, "bi")).containsValue(sharpness));
		Map<?, ?> lifecycles = (Map<?, ?>) field(registry, "bj");
		// A size of three means the old Sharpness's lifecycle entry was removed, not kept beside
		// the new one.
		assertTrue(lifecycles.get(sharpness) != null && lifecycles.size() == 3);
		assertSame(sharpness, ((Object[]) field(registry, "b"))[0]);
	}

	private static Object field(Object registry, String name) throws ReflectiveOperationException {
		// getDeclaredField looks only at the registry's own class, not its superclasses, and
		// throws if the name is absent.
		Field field = registry.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(registry);
	}
}
