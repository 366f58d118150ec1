/*
 * Describes the plugin as the rest of the code uses it: the JavaPlugin methods listed here are met
 * by what the concrete plugin class inherits, and it supplies config() and the number formatter
 * itself. BaseConfig and the enchantment hook depend only on this interface.
 */
package dev.zenmenix.oldsharpness.base;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginLoader;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("unused")
public interface IBasePlugin extends IBaseObject {
	/**
	 * Typed as IBaseConfig, yet the enchantment class casts the result to Config.
	 */
	IBaseConfig config();

    // Plugin methods
    File getDataFolder();

    PluginLoader getPluginLoader();

    /**
     * The enchantment hook derives a version name from the package of this server's class.
     */
    Server getServer();

    boolean isEnabled();

    PluginDescriptionFile getDescription();

    /**
     * BaseConfig reads and writes every setting through this in-memory configuration; nothing
     * reaches disk until saveConfig.
     */
    FileConfiguration getConfig();

    void reloadConfig();

    void saveConfig();

    void saveDefaultConfig();

    void saveResource(String resourcePath, boolean replace);

    InputStream getResource(String filename);

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);

    List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);

    PluginCommand getCommand(String name);

    void onLoad();

    void onDisable();

    void onEnable();

    ChunkGenerator getDefaultWorldGenerator(String worldName, @Nullable String id);

    boolean isNaggable();

    void setNaggable(boolean naggable);

    Logger getLogger();

    @Override
    String toString();

    // Custom methods

	String formatDoubleString(double value);
}
