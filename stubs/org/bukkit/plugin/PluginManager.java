// Stand-in for the Bukkit 1.16 API (not served): event listeners and their dispatch.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<Listener, JavaPlugin> listeners = new LinkedHashMap<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Accepts a disabled plug-in; Bukkit throws IllegalPluginAccessException.
		listeners.put(listener, plugin);
	}

	/** Drops the plug-in's listeners; HandlerList.unregisterAll comes here. */
	public void unregisterAll(JavaPlugin plugin) {
		listeners.values().removeIf(owner -> owner == plugin);
	}

	/** Runs each matching @EventHandler method from LOWEST to MONITOR priority. */
	public void callEvent(Event event) {
		for (EventPriority priority : EventPriority.values()) {
			for (Listener listener : new ArrayList<>(listeners.keySet())) {
				for (Method method : listener.getClass().getMethods()) {
					EventHandler handler = method.getAnnotation(EventHandler.class);
					if (handler == null || handler.priority() != priority || !method.getParameterTypes()[0].isInstance(event)) continue;
					if (handler.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) continue;
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						// Throws when a handler fails; Bukkit logs the error and keeps calling the
						// other handlers.
						throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to " + listener, e);
					}
				}
			}
		}
	}
}
