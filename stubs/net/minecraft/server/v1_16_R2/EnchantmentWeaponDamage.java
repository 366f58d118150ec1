// Stand-in for a Minecraft 1.16 server class (not served): Sharpness (a = 0), Smite (1) and Bane of Arthropods (2) with their vanilla bonus.
package net.minecraft.server.v1_16_R2;

public class EnchantmentWeaponDamage extends Enchantment {
	public final int a;

	public EnchantmentWeaponDamage(Rarity rarity, int type, EnumItemSlot... slots) {
		super(rarity, slots);
		this.a = type;
	}

	@Override
	public float a(int level, EnumMonsterType monsterType) {
		return a == 0 ? 1.0F + (float) Math.max(0, level - 1) * 0.5F
				: a == 1 && monsterType == EnumMonsterType.UNDEAD ? (float) level * 2.5F
				: a == 2 && monsterType == EnumMonsterType.ARTHROPOD ? (float) level * 2.5F
				: 0.0F;
	}
}
