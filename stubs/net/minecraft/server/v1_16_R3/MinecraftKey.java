// Stand-in for a Minecraft 1.16 server class (not served): a namespaced key, equal by value.
package net.minecraft.server.v1_16_R3;

public class MinecraftKey {
	private final String key;

	private MinecraftKey(String key) {
		this.key = key.contains(":") ? key : "minecraft:" + key;
	}

	public static MinecraftKey a(String key) {
		return new MinecraftKey(key);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof MinecraftKey && key.equals(((MinecraftKey) o).key);
	}

	@Override
	public int hashCode() {
		return key.hashCode();
	}

	@Override
	public String toString() {
		return key;
	}
}
