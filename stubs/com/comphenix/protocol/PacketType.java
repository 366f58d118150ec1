// Stand-in for ProtocolLib (its served build needs a live server): packet types.
package com.comphenix.protocol;

public class PacketType {
	public static class Play {
		public static class Server {
			public static final PacketType SET_SLOT = new PacketType();
			public static final PacketType WINDOW_ITEMS = new PacketType();
		}
	}
}
