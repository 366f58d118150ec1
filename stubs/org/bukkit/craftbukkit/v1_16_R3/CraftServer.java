// Stand-in for a Spigot 1.16.5 server, which is not rebuilt: it loads, enables and disables the
// plug-in as a server does, and does the server's part of a melee hit. Its package names the server version.
package org.bukkit.craftbukkit.v1_16_R3;

import com.comphenix.protocol.ProtocolLibrary;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

import net.minecraft.server.v1_16_R3.EnumMonsterType;
import net.minecraft.server.v1_16_R3.IRegistry;
import net.minecraft.server.v1_16_R3.MinecraftKey;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class CraftServer implements Server {
	/** Attack damage of items in 1.16; any other item deals 1. */
	private static final Map<Material, Double> ATTACK_DAMAGE = new EnumMap<>(Material.class);

	static {
		// In the order of Material: the swords, then the axes, from wooden to netherite.
		double[] damage = {4, 5, 4, 6, 7, 8, 7, 9, 7, 9, 9, 10};
		for (int i = 0; i < damage.length; i++) ATTACK_DAMAGE.put(Material.values()[Material.WOODEN_SWORD.ordinal() + i], damage[i]);
	}

	private final PluginManager pluginManager = new PluginManager();
	private final File pluginsFolder;

	public CraftServer(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Reads plugin.yml from the class path and creates its main class with the data folder <plugins>/<name>. */
	public JavaPlugin loadPlugin() throws IOException, ReflectiveOperationException {
		PluginDescriptionFile description;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new PluginDescriptionFile(in);
		}
		// onLoad is never called here, unlike Spigot.
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(pluginsFolder, description.getName()));
		return plugin;
	}

	public void enablePlugin(JavaPlugin plugin) {
		plugin.setEnabled(true);
	}

	/** Disables the plug-in and drops its packet listeners, as ProtocolLib does. */
	public void disablePlugin(JavaPlugin plugin) {
		// Event listeners stay registered here; Spigot's disable unregisters them.
		plugin.setEnabled(false);
		ProtocolLibrary.getProtocolManager().removePacketListeners(plugin);
	}

	/**
	 * The player hits the target with the item in the main hand: the item's attack damage plus the
	 * bonus of the registered Sharpness, then the damage event. Returns the final damage.
	 */
	public double attack(Player player, Entity target) {
		ItemStack item = player.getInventory().getItemInMainHand();
		// No attack cooldown or critical hits here, unlike the server.
		double damage = ATTACK_DAMAGE.getOrDefault(item.getType(), 1.0);
		int level = item.getEnchantmentLevel(Enchantment.DAMAGE_ALL);
		if (level > 0) damage += IRegistry.ENCHANTMENT.get(MinecraftKey.a("sharpness")).a(level, EnumMonsterType.UNDEFINED);

		EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(player, target, EntityDamageEvent.DamageCause.ENTITY_ATTACK, damage);
		pluginManager.callEvent(event);
		return event.isCancelled() ? 0 : event.getDamage();
	}
}
