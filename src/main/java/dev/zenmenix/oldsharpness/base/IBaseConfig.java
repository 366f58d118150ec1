package dev.zenmenix.oldsharpness.base;

/**
 * Lifecycle of a plugin configuration; autoSave may skip writing when nothing changed.
 */
public interface IBaseConfig extends IBaseObject {
	/**
	 * Loads configuration.
	 */
	void load();
	/**
	 * Saves configuration.
	 */
	void save();
	/**
	 * Auto saves configuration if required.
	 */
	void autoSave();
}
