// Stand-in for a Minecraft 1.16 server class (not served): monster types.
package net.minecraft.server.v1_16_R2;

public enum EnumMonsterType {
	UNDEFINED, UNDEAD, ARTHROPOD
}
