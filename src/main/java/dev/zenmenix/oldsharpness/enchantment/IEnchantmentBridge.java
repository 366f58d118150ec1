package dev.zenmenix.oldsharpness.enchantment;

/**
 * Marker for enchantment bridges found by name, one package per server version; the class must be
 * named EnchantmentWeaponDamageCustom.
 */
public interface IEnchantmentBridge {
	// Declare a `static hook(IBasePlugin)` method that returns a `boolean`
	// to hook the Sharpness enchantment to the new class
}
