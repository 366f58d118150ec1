/*
 * Keeps three plugin settings in atomic holders, filled from the plugin's config file by load and
 * written back by save. Each setter updates both the in-memory config and its holder. load marks a
 * save as pending whenever a key is missing or unreadable, so autoSave, called on disable, writes
 * the file only when defaults were filled in.
 */
package dev.zenmenix.oldsharpness;

import com.google.common.util.concurrent.AtomicDouble;

import dev.zenmenix.oldsharpness.base.BaseConfig;
import dev.zenmenix.oldsharpness.base.IBaseConfig;

import java.util.concurrent.atomic.AtomicBoolean;

public class Config extends BaseConfig implements IBaseConfig {
	private final String KEY_DAMAGE_PER_LEVEL = "damage-per-level";
	/**
	 * These initial values are what the getters return if load never runs or a key cannot be read.
	 */
	private final AtomicDouble damagePerLevel = new AtomicDouble(1.25);

	private final String KEY_USE_PROTOCOLLIB = "use-protocol";
	private final AtomicBoolean useProtocolLib = new AtomicBoolean(true);

	private final String KEY_MONITOR_DAMAGE = "monitor-damage";
	private final AtomicBoolean monitorDamage = new AtomicBoolean(false);

	/**
	 * Set by load when a default was written, cleared by save; autoSave checks it.
	 */
	private boolean pendingSave = false;

	public Config(OldSharpness plugin) {
		super(plugin);
	}

	@Override
	public void load() {
		// Runs before any read so a bundled default file is in place when none exists yet.
		plugin.saveDefaultConfig();

		// If the key is absent, the holder keeps 1.25, set writes 1.25 into the config and returns
		// false because the value is unchanged, and pendingSave ensures the key reaches the file
		// on disable.
		if (!get(damagePerLevel, KEY_DAMAGE_PER_LEVEL)) {
			setDamagePerLevel(1.25);
			pendingSave = true;
		}
		if (!get(useProtocolLib, KEY_USE_PROTOCOLLIB)) {
			setUseProtocolLib(true);
			pendingSave = true;
		}
		if (!get(monitorDamage, KEY_MONITOR_DAMAGE)) {
			setMonitorDamage(false);
			pendingSave = true;
		}

		info("Configuration loaded.");
	}

	@Override
	public void autoSave() {
		if (pendingSave) {
			save();
		}
	}

	@Override
	public void save() {
		plugin.saveConfig();
		info("Configuration saved.");
		pendingSave = false;
	}

	public double getDamagePerLevel() {
		return damagePerLevel.get();
	}

	public boolean setDamagePerLevel(double damage) {
		return set(damagePerLevel, KEY_DAMAGE_PER_LEVEL, damage);
	}

	public boolean getUseProtocolLib() {
		return useProtocolLib.get();
	}

	public boolean setUseProtocolLib(boolean use) {
		return set(useProtocolLib, KEY_USE_PROTOCOLLIB, use);
	}

	public boolean getMonitorDamage() {
		return monitorDamage.get();
	}

	public boolean setMonitorDamage(boolean monitor) {
		return set(monitorDamage, KEY_MONITOR_DAMAGE, monitor);
	}
}
