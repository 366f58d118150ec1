// Stand-in for the Bukkit 1.16 API (not served): the base of events.
package org.bukkit.event;

public abstract class Event {
}
