// Stand-in for DataFixerUpper's Lifecycle, which no registry serves: the stability of a registry entry.
package com.mojang.serialization;

public class Lifecycle {
	private static final Lifecycle STABLE = new Lifecycle();

	public static Lifecycle stable() {
		return STABLE;
	}
}
