// Stand-in for a Minecraft 1.16 server class (not served): the key of a registry entry.
package net.minecraft.server.v1_16_R3;

public class ResourceKey<T> {
	private final MinecraftKey location;

	public ResourceKey(MinecraftKey location) {
		this.location = location;
	}
}
