package dev.zenmenix.oldsharpness;

import dev.zenmenix.oldsharpness.base.IBasePlugin;
import dev.zenmenix.oldsharpness.enchantment.IEnchantmentBridge;
import dev.zenmenix.oldsharpness.listener.DamageMonitor;
import dev.zenmenix.oldsharpness.listener.DamageTweak;
import dev.zenmenix.oldsharpness.protocol.IProtocolLibBridge;
import dev.zenmenix.oldsharpness.protocol.ProtocolLibBridge;

import java.lang.reflect.Method;
import java.text.DecimalFormat;

import org.bukkit.event.HandlerList;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Class for a Bukkit plugin.
 */
public class OldSharpness extends JavaPlugin implements IBasePlugin {
	/**
	 * Created at field init, before onEnable, so nothing here may read the config until load runs.
	 */
	private final Config config = new Config(this);

	@Override
	public IBasePlugin plugin() { return this; }

	/**
	 * Gets the config instance.
	 *
	 * @return Plugin config interface instance.
	 */
	@Override
	public Config config() { return config; }

	/**
	 * Event handler for the "On Enable" event.
	 */
	@Override
	public void onEnable() {
		// Must run first: every branch below reads values that load fills in.
		config.load();
		info("Damage addition per Sharpness level: &b" + formatDoubleString(config.getDamagePerLevel()));

		if (config.getMonitorDamage()) {
			info("&bDamage monitor is enabled. Modified damage will appear on chat.");
			getServer().getPluginManager().registerEvents(new DamageMonitor(this), this);
		}

		// The registry hook and the DamageTweak listener are alternatives; the listener is
		// registered only when hooking fails, so damage is not adjusted twice.
		if (hookEnchantment()) {
			info("Enchantment hook successfully set.");
		} else {
			warn("Using alternate damage modifier for Sharpness enchantment.");
			getServer().getPluginManager().registerEvents(new DamageTweak(this), this);
		}

		if (config.getUseProtocolLib()) {
			if (loadProtocolLib())
				info("Using ProtocolLib to show correct damage values on item attributes.");
			else
				warn("Unable to hook to ProtocolLib. Damage stats might not show properly.");
		} else {
			info("Not using ProtocolLib: disabled in the configuration.");
		}

		info("Plugin enabled.");
	}

	/**
	 * Event handler for the "On Disable" event.
	 */
	@Override
	public void onDisable() {
		// Writes only if load filled in defaults.
		config.autoSave();

		// Drops DamageMonitor and DamageTweak so a reload does not stack duplicate listeners.
		HandlerList.unregisterAll(this);

		info("Plugin disabled.");
	}

	/**
	 * Hooks on to the server's Sharpness enchantment class.
	 *
	 * @return Whether hooking was successful.
	 */
	private boolean hookEnchantment() {
		// Keeps the last package segment of the server class, e.g.
		// "org.bukkit.craftbukkit.v1_16_R1" gives "v1_16_R1", which selects the bridge package.
		String version = getServer().getClass().getPackage().getName().replaceAll("^.*\\.", "");
		String bridgeName =
				IEnchantmentBridge.class.getPackage().getName() + "." + version + ".EnchantmentWeaponDamageCustom";

		try {
			Class<?> clazz = Class.forName(bridgeName);
			Method bridgeMethod = clazz.getDeclaredMethod("hook", IBasePlugin.class);

			// The bridge method is static, so the receiver is null; any lookup or invoke failure
			// lands in the catch and returns false.
			return (boolean)bridgeMethod.invoke(null, this);
		} catch (Exception ignore) {
			// No bridge for this server version, or it could not be invoked.
			// Return false so that the regular damage tweaker can take over.
		}

		return false;
	}

	private IProtocolLibBridge protocol = null;

	/**
	 * Loads the ProtocolLib bridge so we can modify the attribute packet.
	 *
	 * @return Whether ProtocolLib was successfully loaded.
	 */
	private boolean loadProtocolLib() {
		try {
			// Probes for the ProtocolLib class first so a missing library fails here instead of
			// inside the bridge constructor.
			Class.forName("com.comphenix.protocol.ProtocolManager");
			protocol = new ProtocolLibBridge(this);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * At most two fraction digits, e.g. 1.25 gives "1.25" and 3.0 gives "3".
	 */
	private final DecimalFormat decimalFormat = new DecimalFormat("##.##");

	/**
	 * Formats a double value into a string with 2 decimal places at most.
	 *
	 * @param v Value to format.
	 * @return String value of v with 2 decimal places at most.
	 */
	@Override
	public String formatDoubleString(double v) {
		return decimalFormat.format(v);
	}
}
