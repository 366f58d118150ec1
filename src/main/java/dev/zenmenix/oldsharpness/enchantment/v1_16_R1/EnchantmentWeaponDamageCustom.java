/*
 * Replaces the server's Sharpness enchantment with a subclass whose bonus damage per level comes
 * from the plugin's Config. The static hook, which the plugin calls by reflection, reads the
 * existing Sharpness from the enchantment registry and builds the replacement with the same
 * rarity, damage type and item slots. It then swaps the new instance into the registry's internal
 * collections, reached through private fields by name. If any step throws, it logs the step
 * reached and returns false.
 */
package dev.zenmenix.oldsharpness.enchantment.v1_16_R1;

import com.google.common.collect.BiMap;
import com.mojang.serialization.Lifecycle;

import dev.zenmenix.oldsharpness.Config;
import dev.zenmenix.oldsharpness.base.IBaseObject;
import dev.zenmenix.oldsharpness.base.IBasePlugin;

import it.unimi.dsi.fastutil.objects.ObjectList;
import it.unimi.dsi.fastutil.objects.Reference2IntOpenHashMap;

import java.lang.reflect.Field;
import java.util.Map;

import net.minecraft.server.v1_16_R1.Enchantment;
import net.minecraft.server.v1_16_R1.EnchantmentWeaponDamage;
import net.minecraft.server.v1_16_R1.EnumItemSlot;
import net.minecraft.server.v1_16_R1.EnumMonsterType;
import net.minecraft.server.v1_16_R1.IRegistry;
import net.minecraft.server.v1_16_R1.MinecraftKey;
import net.minecraft.server.v1_16_R1.RegistryMaterials;
import net.minecraft.server.v1_16_R1.ResourceKey;

@SuppressWarnings("unused")
public class EnchantmentWeaponDamageCustom extends EnchantmentWeaponDamage implements IBaseObject {
	private final IBasePlugin plugin;
	/**
	 * Cast once at construction, so the plugin's config() must return a Config or the constructor
	 * throws ClassCastException.
	 */
	private final Config config;
	@Override
	public IBasePlugin plugin() { return plugin; }

	/**
	 * Rarity, damage type and slots pass to the parent unchanged, so the inherited type field a
	 * keeps the value copied from the replaced enchantment.
	 */
	public EnchantmentWeaponDamageCustom(IBasePlugin plugin, Rarity rarity, int damageType, EnumItemSlot... itemSlots) {
		super(rarity, damageType, itemSlots);
		this.plugin = plugin;
		this.config = (Config)plugin.config();
	}

	/**
	 * Gets the modified damage value.
	 *
	 * @param level       Enchantment level.
	 * @param monsterType Type of the attacked monster, used by Smite and Bane of Arthropods.
	 * @return Bonus damage to be added to the attack.
	 */
	public float a(int level, EnumMonsterType monsterType) {
		// Type 0 scales with the config and clamps the level to at least 1: level 5 at 1.25 gives
		// 6.25, and level 0 gives 1.25. Types 1 and 2 give 2.5 per level, but only against undead
		// or arthropods respectively; every other case gives 0.
		return this.a == 0 ? (float)(Math.max(1, level) * config.getDamagePerLevel()) :
				this.a == 1 && monsterType == EnumMonsterType.UNDEAD ? level * 2.5F :
						this.a == 2 && monsterType == EnumMonsterType.ARTHROPOD ? level * 2.5F : 0.0F;
	}

	/**
	 * Hooks a new Sharpness enchantment class to replace the original one from the parent.
	 *
	 * @return Whether hooking was successful.
	 */
	@SuppressWarnings("unchecked")
	public static boolean hook(IBasePlugin plugin) {
		// Holds the last step started, so the failure log names where the exception came from.
		int failPoint = 0;
		try {
			failPoint = 200;
			Class<?> registryMaterialsClass = RegistryMaterials.class;
			failPoint = 210;
			Class<?> enchantmentClass = Enchantment.class;

			failPoint = 220;
			MinecraftKey key = MinecraftKey.a("sharpness");

			// Item slots of the enchantment
			failPoint = 230;
			// Field a of Enchantment holds the item slots; it is read from the old instance so the
			// new one covers the same slots.
			Field slotsField = enchantmentClass.getDeclaredField("a");
			slotsField.setAccessible(true);

			// Find the old enchantment in the map by key
			failPoint = 300;
			// The registry field bh is read as a BiMap from key to enchantment. The lookup
			// supplies the old instance that every later step matches against. If the key is
			// absent, oldSharpness is null and reading its slots throws at step 400.
			Field byKeyField = registryMaterialsClass.getDeclaredField("bh");
			byKeyField.setAccessible(true);
			BiMap<MinecraftKey, Enchantment> byKey = (BiMap<MinecraftKey, Enchantment>)byKeyField.get(IRegistry.ENCHANTMENT);
			EnchantmentWeaponDamage oldSharpness = (EnchantmentWeaponDamage)byKey.get(key);

			EnchantmentWeaponDamageCustom newSharpness;
			{
				failPoint = 400;
				EnumItemSlot[] slots = (EnumItemSlot[])slotsField.get(oldSharpness);
				Rarity rarity = oldSharpness.d();
				int damageType = oldSharpness.a;

				// Create the custom version
				failPoint = 410;
				newSharpness = new EnchantmentWeaponDamageCustom(plugin, rarity, damageType, slots);

				failPoint = 420;
				byKey.remove(key);
				byKey.put(key, newSharpness);
			}

			// Replace in list by ID
			failPoint = 500;
			Field byIdField = registryMaterialsClass.getDeclaredField("bf");
			byIdField.setAccessible(true);
			ObjectList<Enchantment> byId = (ObjectList<Enchantment>)byIdField.get(IRegistry.ENCHANTMENT);
			// Only the first entry whose class is EnchantmentWeaponDamage is overwritten, and the
			// new instance keeps that index.
			for (int index = 0; index < byId.size(); index++) {
				Enchantment e = byId.get(index);
				if (e instanceof EnchantmentWeaponDamage) {
					byId.set(index, newSharpness);
					break;
				}
			}

			// Add to map of IDs by value
			failPoint = 600;
			Field idByValueField = registryMaterialsClass.getDeclaredField("bg");
			idByValueField.setAccessible(true);
			Reference2IntOpenHashMap<Enchantment> idByValue = (Reference2IntOpenHashMap<Enchantment>)idByValueField.get(IRegistry.ENCHANTMENT);
			// The new instance takes the old one's numeric id.
			int id = idByValue.getInt(oldSharpness);
			idByValue.put(newSharpness, id);

			// Replace in map by resource key
			failPoint = 700;
			Field byResourceKeyField = registryMaterialsClass.getDeclaredField("bi");
			byResourceKeyField.setAccessible(true);
			BiMap<ResourceKey<Enchantment>, Enchantment> byResourceKey = (BiMap<ResourceKey<Enchantment>, Enchantment>)byResourceKeyField.get(IRegistry.ENCHANTMENT);

			// Matches by identity to find the old instance's resource key, then rebinds that key;
			// the break stops iteration right after the entry set has been modified.
			for (Map.Entry<ResourceKey<Enchantment>, Enchantment> entry : byResourceKey.entrySet()) {
				if (entry.getValue() == oldSharpness) {
					ResourceKey<Enchantment> resourceKey = entry.getKey();
					byResourceKey.remove(resourceKey, oldSharpness);
					byResourceKey.put(resourceKey, newSharpness);
					break;
				}
			}

			// Replace in map of lifecycles
			failPoint = 800;
			Field lifecyclesField = registryMaterialsClass.getDeclaredField("bj");
			lifecyclesField.setAccessible(true);
			Map<Enchantment, Lifecycle> lifecycles = (Map<Enchantment, Lifecycle>)lifecyclesField.get(IRegistry.ENCHANTMENT);
			// remove hands back the old instance's lifecycle, which is stored again under the new
			// instance.
			Lifecycle lifecycle = lifecycles.remove(oldSharpness);
			lifecycles.put(newSharpness, lifecycle);

			// Replace in array of values, if present
			failPoint = 900;
			Field valuesField = registryMaterialsClass.getDeclaredField("b");
			valuesField.setAccessible(true);
			Object[] values = (Object[])valuesField.get(IRegistry.ENCHANTMENT);
			// Field b may be null, so the array is scanned only when present, and only the first
			// identity match is replaced.
			if (values != null) {
				for (int index = 0; index < values.length; index++) {
					if (values[index] == oldSharpness) {
						values[index] = newSharpness;
						break;
					}
				}
			}
		} catch (Exception e) {
			// Any exception, including a missing field or a failed cast, ends here, and the
			// returned false lets the plugin fall back to its event-based damage tweak.
			plugin.info("Hooking failed at point " + failPoint);
			e.printStackTrace();
			return false;
		}

		return true;
	}

}
