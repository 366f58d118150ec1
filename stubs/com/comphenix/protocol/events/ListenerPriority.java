// Stand-in for ProtocolLib (its served build needs a live server): listener order, first to last.
package com.comphenix.protocol.events;

public enum ListenerPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
