// Stand-in for the Bukkit 1.16 API (not served): commands; no job uses them, so it stays empty.
package org.bukkit.command;

public abstract class Command {
}
