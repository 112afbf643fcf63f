// Stand-in for the Bukkit API, not the real one: the server hands a plugin its data folder and
// the commands of its plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	private Server server;
	private File configFile;
	private Map<String, PluginCommand> commands;
	private final FileConfiguration config = new FileConfiguration();

	public final void init(Server server, File dataFolder, Map<String, PluginCommand> commands) throws IOException {
		this.server = server;
		this.commands = commands;
		configFile = new File(dataFolder, "config.yml");
		if (configFile.exists())
			config.load(configFile);
	}

	public void onEnable() {
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		try {
			config.save(configFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public Server getServer() {
		return server;
	}
}
