// Stand-in for a Minecraft 1.16 server class (not served): equipment slots.
package net.minecraft.server.v1_16_R2;

public enum EnumItemSlot {
	MAINHAND
}
