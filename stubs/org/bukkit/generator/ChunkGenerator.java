// Stand-in for the Bukkit 1.16 API (not served): world generators; no job uses them, so it stays empty.
package org.bukkit.generator;

public abstract class ChunkGenerator {
}
