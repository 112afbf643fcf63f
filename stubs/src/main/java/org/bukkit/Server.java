// Stand-in for a Minecraft server, not a real one: loads one plugin and plays console lines as
// players' actions (see the README). Ticks pass only when a line says so.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileDescriptor;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final Map<String, Player> players = new LinkedHashMap<>();
	final PluginManager pluginManager = new PluginManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final Map<String, PluginCommand> commands = new HashMap<>();

	public Server() {
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Server server = new Server();
		server.load(new File("."), new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.line(line);
			} catch (RuntimeException e) {
				System.out.println("Bad line: " + line + " (" + e + ")");
			}
		}
	}

	/** Reads plugin.yml through the loader, creates the main class with plugins/NAME/ under dir and enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(File dir, ClassLoader loader) throws Exception {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		Map<String, Object> declared = (Map<String, Object>) description.get("commands");
		if (declared != null)
			for (String name : declared.keySet())
				commands.put(name.toLowerCase(), new PluginCommand());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		plugin.init(this, new File(dir, "plugins/" + description.get("name")), commands);
		plugin.onEnable();
		return plugin;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + line);
			return false;
		}
		if (!command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage("/" + words[0].toLowerCase());
		}
		return true;
	}

	public Player join(String name, List<String> permissions) {
		Player player = new Player(name, permissions);
		players.put(name.toLowerCase(), player);
		// Login and join fire back to back, and the login cannot be refused, unlike Bukkit, where
		// a PlayerLoginEvent listener can disallow it.
		pluginManager.callEvent(new PlayerLoginEvent(player));
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	/** Plays one console line; the README lists them. */
	public void line(String line) {
		String[] w = line.trim().split("\\s+");
		if (w[0].startsWith("/")) {
			dispatchCommand(console, line.trim().substring(1));
		} else if (w[0].equals("join")) {
			join(w[1], Arrays.asList(w).subList(2, w.length));
		} else if (w[0].equals("tick")) {
			for (int n = Integer.parseInt(w[1]); n > 0; n--)
				BukkitTask.tick();
		} else if (!w[0].isEmpty()) {
			Player p = Bukkit.getPlayerExact(w[0]);
			String action = w.length > 1 && p != null ? w[1] : "";
			if (action.startsWith("/"))
				dispatchCommand(p, line.substring(line.indexOf('/') + 1));
			else if (action.equals("give"))
				p.getInventory().addItem(new ItemStack(Material.valueOf(w[2].toUpperCase()), Integer.parseInt(w[3])));
			else
				pluginManager.callEvent(event(p, action, w));
		}
	}

	private Object event(Player p, String action, String[] w) {
		switch (action) {
		case "attack":
			return new EntityDamageByEntityEvent(p, new Entity() {});
		case "click":
			return new InventoryClickEvent(p, InventoryAction.valueOf(w[2].toUpperCase()), w.length > 3 ? Integer.parseInt(w[3]) : 0);
		case "interact":
			return new PlayerInteractEvent(p, Action.valueOf(w[2].toUpperCase()));
		case "move":
			// On-ground comes only from the line: true unless the sixth word is air. Bukkit takes
			// it from what the client reports.
			p.setOnGround(w.length < 6 || !w[5].equals("air"));
			return new PlayerMoveEvent(p, new Location(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
		case "velocity":
			return new PlayerVelocityEvent(p, new Vector(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
		case "teleport":
			return new PlayerTeleportEvent(p);
		case "portal":
			return new PlayerPortalEvent(p);
		case "damage":
			return new EntityDamageEvent(p);
		case "death":
			return new PlayerDeathEvent(p);
		case "respawn":
			return new PlayerRespawnEvent(p);
		}
		throw new IllegalArgumentException("unknown player or action");
	}
}
