// Stand-in for a Minecraft 1.16 server class (not served): a registry, with the declared fields the plug-in rewrites.
package net.minecraft.server.v1_16_R1;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.mojang.serialization.Lifecycle;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectList;
import it.unimi.dsi.fastutil.objects.Reference2IntOpenHashMap;

import java.util.IdentityHashMap;
import java.util.Map;

public class RegistryMaterials<T> {
	private final ObjectList<T> bf = new ObjectArrayList<>();
	private final Reference2IntOpenHashMap<T> bg = new Reference2IntOpenHashMap<>();
	private final BiMap<MinecraftKey, T> bh = HashBiMap.create();
	private final BiMap<ResourceKey<T>, T> bi = HashBiMap.create();
	private final Map<T, Lifecycle> bj = new IdentityHashMap<>();
	private Object[] b;

	/** Adds the value under the next id. */
	RegistryMaterials<T> register(String name, T value) {
		MinecraftKey key = MinecraftKey.a(name);
		bg.put(value, bf.size());
		bf.add(value);
		bh.put(key, value);
		bi.put(new ResourceKey<>(key), value);
		bj.put(value, Lifecycle.stable());
		b = bf.toArray();
		return this;
	}

	public T get(MinecraftKey key) {
		return bh.get(key);
	}
}
