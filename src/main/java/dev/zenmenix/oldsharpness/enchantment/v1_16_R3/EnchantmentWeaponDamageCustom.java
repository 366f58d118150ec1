/*
 * Swaps the server's registered sharpness enchantment for a subclass whose per-level bonus is read
 * from the plugin Config, against the v1_16_R3 server internals. hook reads the current instance
 * under the sharpness key and constructs a replacement with the same slots, rarity and field a. It
 * then replaces the old object in each reflected collection of the enchantment registry. Those
 * replacements match the old object by identity, so it must be read before the first collection is
 * changed.
 */
package dev.zenmenix.oldsharpness.enchantment.v1_16_R3;

import com.google.common.collect.BiMap;
import com.mojang.serialization.Lifecycle;

import dev.zenmenix.oldsharpness.Config;
import dev.zenmenix.oldsharpness.base.IBaseObject;
import dev.zenmenix.oldsharpness.base.IBasePlugin;

import it.unimi.dsi.fastutil.objects.ObjectList;
import it.unimi.dsi.fastutil.objects.Reference2IntOpenHashMap;

import java.lang.reflect.Field;
import java.util.Map;

import net.minecraft.server.v1_16_R3.Enchantment;
import net.minecraft.server.v1_16_R3.EnchantmentWeaponDamage;
import net.minecraft.server.v1_16_R3.EnumItemSlot;
import net.minecraft.server.v1_16_R3.EnumMonsterType;
import net.minecraft.server.v1_16_R3.IRegistry;
import net.minecraft.server.v1_16_R3.MinecraftKey;
import net.minecraft.server.v1_16_R3.RegistryMaterials;
import net.minecraft.server.v1_16_R3.ResourceKey;

public class EnchantmentWeaponDamageCustom extends EnchantmentWeaponDamage implements IBaseObject {
    private final IBasePlugin plugin;
    private final Config config;

    @Override
    public IBasePlugin plugin() {
        return plugin;
    }

    /**
     * Replicate the internal Minecraft constructor, set plugin and config
     * @param plugin The plugin
     * @param rarity See {@link EnchantmentWeaponDamage} constructor
     * @param damageType See {@link EnchantmentWeaponDamage} constructor
     * @param slots See {@link EnchantmentWeaponDamage} constructor
     */
    public EnchantmentWeaponDamageCustom(IBasePlugin plugin, Enchantment.Rarity rarity, int damageType, EnumItemSlot... slots) {
        super(rarity, damageType, slots);
        this.plugin = plugin;
        // A config object that is not a Config throws ClassCastException here, which hook catches
        // and logs as point 410.
        this.config = (Config) plugin.config();
    }

    /**
     * Damage bonus of the enchantment; for sharpness the damage per level is taken from the {@link Config}.
     * @param level See {@link EnchantmentWeaponDamage}
     * @param monsterType See {@link EnchantmentWeaponDamage}
     * @return See {@link EnchantmentWeaponDamage}
     */
    public float a(int level, EnumMonsterType monsterType) {
        // Chooses by inherited field a. With 0 the result is Math.max(1, level) times the
        // configured damage per level, so at 1.25 per level, level 4 gives 5.0 and level 0 gives
        // 1.25. With 1 it is 2.5 per level against UNDEAD only, with 2 it is 2.5 per level against
        // ARTHROPOD only, and otherwise it is 0.
        return a == 0 ? (float) (Math.max(1, level) * config.getDamagePerLevel())
                : a == 1 && monsterType == EnumMonsterType.UNDEAD ? level * 2.5F
                : a == 2 && monsterType == EnumMonsterType.ARTHROPOD ? level * 2.5F
                : 0.0F;
    }

    /**
     * Perform the required internal modifications to make the game use our custom sharpness enchantment
     * instead of the original {@link EnchantmentWeaponDamage} enchantment
     * @param plugin The plugin
     * @return {@code true} if hooking was a success, {@code false} otherwise
     */
    public static boolean hook(IBasePlugin plugin) {
        // failPoint is updated before each stage's risky calls, so the logged value identifies
        // where an exception came from; a missing field bi, for example, logs 700.
        int failPoint = 0;
        try {
            failPoint = 200; Class<?> registryMaterialsClass = RegistryMaterials.class;
            failPoint = 210; Class<?> enchantmentClass = Enchantment.class;
            failPoint = 220; MinecraftKey minecraftKey = MinecraftKey.a("sharpness");
            failPoint = 230; Field slotsField = enchantmentClass.getDeclaredField("a"); slotsField.setAccessible(true);

            // Modify `bh`
            failPoint = 300; Field bhField = registryMaterialsClass.getDeclaredField("bh"); bhField.setAccessible(true);
            // Field bh is read as a BiMap from MinecraftKey to Enchantment; the original sharpness
            // is fetched from it before any change.
            BiMap<MinecraftKey, Enchantment> keyToEnchantment = (BiMap<MinecraftKey, Enchantment>) bhField.get(IRegistry.ENCHANTMENT);
            // A missing key yields null, which makes the slot read throw at point 400; a stored
            // value of another class throws ClassCastException at 300.
            EnchantmentWeaponDamage oldSharpness = (EnchantmentWeaponDamage) keyToEnchantment.get(minecraftKey);
            failPoint = 400; EnumItemSlot[] slots = (EnumItemSlot[]) slotsField.get(oldSharpness);
            Enchantment.Rarity rarity = oldSharpness.d();
            int damageType = oldSharpness.a;
            failPoint = 410; EnchantmentWeaponDamageCustom newSharpness = new EnchantmentWeaponDamageCustom(plugin, rarity, damageType, slots);
            failPoint = 420; keyToEnchantment.remove(minecraftKey);
            keyToEnchantment.put(minecraftKey, newSharpness);

            // Modify `bf`
            failPoint = 500; Field bfField = registryMaterialsClass.getDeclaredField("bf"); bfField.setAccessible(true);
            ObjectList<Enchantment> enchantmentList = (ObjectList<Enchantment>) bfField.get(IRegistry.ENCHANTMENT);
            // Only the first entry that is an EnchantmentWeaponDamage or subclass is replaced; if
            // none matches, the list stays unchanged.
            for (int i = 0; i < enchantmentList.size(); i++) {
                Enchantment e = enchantmentList.get(i);
                if (e instanceof EnchantmentWeaponDamage) {
                    enchantmentList.set(i, newSharpness);
                    break;
                }
            }

            // Modify `bg`
            failPoint = 600; Field bgField = registryMaterialsClass.getDeclaredField("bg"); bgField.setAccessible(true);
            Reference2IntOpenHashMap<Enchantment> idByEnchantment = (Reference2IntOpenHashMap<Enchantment>) bgField.get(IRegistry.ENCHANTMENT);
            // Copies the old instance's int to the replacement without removing the old entry; an
            // absent old instance gives the map's default return value.
            idByEnchantment.put(newSharpness, idByEnchantment.getInt(oldSharpness));

            // Modify `bi`
            failPoint = 700; Field biField = registryMaterialsClass.getDeclaredField("bi"); biField.setAccessible(true);
            BiMap<ResourceKey<Enchantment>, Enchantment> keyMap = (BiMap<ResourceKey<Enchantment>, Enchantment>) biField.get(IRegistry.ENCHANTMENT);
            // Breaking immediately after the modification stops iterating an entry set that has
            // just changed, which would otherwise risk a ConcurrentModificationException.
            for(Map.Entry<ResourceKey<Enchantment>, Enchantment> entry : keyMap.entrySet()) {
                if (entry.getValue() == oldSharpness) {
                    ResourceKey<Enchantment> resourceKey = entry.getKey();
                    keyMap.remove(resourceKey, oldSharpness);
                    keyMap.put(resourceKey, newSharpness);
                    break;
                }
            }

            // Modify `bj`
            failPoint = 800; Field bjField = registryMaterialsClass.getDeclaredField("bj"); bjField.setAccessible(true);
            Map<Enchantment, Lifecycle> lifecycles = (Map<Enchantment, Lifecycle>) bjField.get(IRegistry.ENCHANTMENT);
            // If the old instance had no entry, remove returns null and that null is put for the
            // replacement.
            Lifecycle lifecycle = lifecycles.remove(oldSharpness);
            lifecycles.put(newSharpness, lifecycle);

            // Modify `b`
            failPoint = 900; Field bField = registryMaterialsClass.getDeclaredField("b"); bField.setAccessible(true);
            Object[] array = (Object[]) bField.get(IRegistry.ENCHANTMENT);
            // When the array is null this step does nothing; otherwise the first slot identical to
            // the old instance is overwritten.
            if (array != null) {
                for (int i = 0; i < array.length; i++) {
                    if (array[i] == oldSharpness) {
                        array[i] = newSharpness;
                        break;
                    }
                }
            }
            return true;
        } catch(Exception e) {
            // Stages completed before the exception stay applied, so the registry can end up
            // mixing the replacement and the original.
            plugin.info("Hooking failed at point " + failPoint);
            e.printStackTrace();
            return false;
        }
    }
}
