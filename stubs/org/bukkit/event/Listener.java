// Stand-in for the Bukkit 1.16 API (not served): marks classes that hold event handlers.
package org.bukkit.event;

public interface Listener {
}
