/*
 * Reads and writes typed settings in the plugin's config by key, mirroring each into an atomic
 * holder owned by the caller. Each get overload copies the stored value into the holder and
 * reports whether it could. Each set overload writes the config and reports whether the holder's
 * value changed.
 */
package dev.zenmenix.oldsharpness.base;

import com.google.common.util.concurrent.AtomicDouble;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.annotations.NotNull;

public class BaseConfig extends BaseObject {
	public BaseConfig(IBasePlugin plugin) { super(plugin); }

	protected boolean get(@NotNull AtomicDouble holder, String key) {
		// Returns false and leaves the holder untouched when the key is absent or the getter
		// throws; Config.load uses that false as its signal to write a default.
		if (plugin().getConfig().contains(key)) {
			try {
				holder.set(plugin().getConfig().getDouble(key));
				return true;
			} catch (Exception ignore) {}
		}

		return false;
	}

	protected boolean set(@NotNull AtomicDouble holder, String key, double value) {
		// The config is written even when the value is unchanged, so a set after a failed get
		// still puts the key in place; the result only reports a holder change, so a holder at
		// 1.25 given 1.25 returns false.
		plugin().getConfig().set(key, value);
		// Exact comparison: any differing double, however close, counts as a change.
		if (holder.get() != value) {
			holder.set(value);
			return true;
		}

		return false;
	}

	protected boolean get(@NotNull AtomicInteger holder, String key) {
		if (plugin().getConfig().contains(key)) {
			try {
				holder.set(plugin().getConfig().getInt(key));
				return true;
			} catch (Exception ignore) {}
		}

		return false;
	}

	protected boolean set(@NotNull AtomicInteger holder, String key, int value) {
		plugin().getConfig().set(key, value);
		if (holder.get() != value) {
			holder.set(value);
			return true;
		}

		return false;
	}

	protected boolean get(@NotNull AtomicBoolean holder, String key) {
		if (plugin().getConfig().contains(key)) {
			try {
				holder.set(plugin().getConfig().getBoolean(key));
				return true;
			} catch (Exception ignore) {}
		}

		return false;
	}

	protected boolean set(@NotNull AtomicBoolean holder, String key, boolean value) {
		plugin().getConfig().set(key, value);
		if (holder.get() != value) {
			holder.set(value);
			return true;
		}

		return false;
	}

	protected boolean get(@NotNull AtomicReference<String> holder, String key) {
		if (plugin().getConfig().contains(key)) {
			try {
				holder.set(plugin().getConfig().getString(key));
				return true;
			} catch (Exception ignore) {}
		}

		return false;
	}

	protected boolean set(@NotNull AtomicReference<String> holder, String key, String value) {
		plugin().getConfig().set(key, value);
		// Strings compare by content through equals, not by identity.
		if (!holder.get().equals(value)) {
			holder.set(value);
			return true;
		}

		return false;
	}
}
