// Stand-in for a Minecraft 1.16 server class (not served): the game's registries; the enchantment one holds the weapon damage enchantments.
package net.minecraft.server.v1_16_R3;

public interface IRegistry {
	RegistryMaterials<Enchantment> ENCHANTMENT = new RegistryMaterials<Enchantment>()
			.register("sharpness", new EnchantmentWeaponDamage(Enchantment.Rarity.COMMON, 0, EnumItemSlot.MAINHAND))
			.register("smite", new EnchantmentWeaponDamage(Enchantment.Rarity.UNCOMMON, 1, EnumItemSlot.MAINHAND))
			.register("bane_of_arthropods", new EnchantmentWeaponDamage(Enchantment.Rarity.UNCOMMON, 2, EnumItemSlot.MAINHAND));
}
