/*
 * Holds the plugin given at construction and hands it back from plugin().
 */
package dev.zenmenix.oldsharpness.base;

public abstract class BaseObject implements IBaseObject {
	public final IBasePlugin plugin;

	@Override
	public IBasePlugin plugin() {
		return plugin;
	}

	public BaseObject(IBasePlugin plugin) {
		this.plugin = plugin;
	}
}
