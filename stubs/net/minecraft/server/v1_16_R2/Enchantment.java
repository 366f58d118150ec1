// Stand-in for a Minecraft 1.16 server class (not served): an enchantment, with the fields the plug-in reads.
package net.minecraft.server.v1_16_R2;

public abstract class Enchantment {
	private final EnumItemSlot[] a;
	private final Rarity rarity;

	protected Enchantment(Rarity rarity, EnumItemSlot[] slots) {
		this.rarity = rarity;
		this.a = slots;
	}

	public Rarity d() {
		return rarity;
	}

	/** Bonus damage against a monster type. */
	public float a(int level, EnumMonsterType monsterType) {
		return 0.0F;
	}

	public enum Rarity {
		COMMON, UNCOMMON, RARE, VERY_RARE
	}
}
