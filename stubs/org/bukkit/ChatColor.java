// Stand-in for the Bukkit 1.16 API (not served): the colours the plug-in names and '&' code translation.
package org.bukkit;

public enum ChatColor {
	DARK_GREEN('2'), GRAY('7');

	public static final char COLOR_CHAR = '\u00A7';
	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length - 1; i++) {
			if (chars[i] == altColorChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRrXx".indexOf(chars[i + 1]) >= 0) {
				// Keeps the code's case here; Bukkit lowercases it.
				chars[i] = COLOR_CHAR;
			}
		}
		return new String(chars);
	}

	@Override
	public String toString() {
		return new String(new char[]{COLOR_CHAR, code});
	}
}
