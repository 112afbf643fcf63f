/*
 * Each test class calls start once before using join, play, last or console, which all act on the
 * server it sets.
 */
package me.dark;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/** Starts the stand-in server with Staff online, then enables the plugin from target/classes. */
abstract class ServerTest {
	static Server server;
	static File dir;
	static Player staff;

	static void start(String configYml) throws Exception {
		dir = Files.createTempDirectory("darkantihax").toFile();
		// The config is written before load, so the plugin reads it when enabled.
		if (configYml != null) {
			File config = new File(dir, "plugins/DarkAntiHax/config.yml");
			config.getParentFile().mkdirs();
			Files.write(config.toPath(), configYml.getBytes(UTF_8));
		}
		server = new Server();
		// Staff joins before load, so its login and join events reach no plugin listener.
		staff = join("Staff", "darkantihax.recive", "darkantihax.silent", "darkantihax.cancel");
		server.load(dir, ServerTest.class.getClassLoader());
	}

	static Player join(String name, String... permissions) {
		return server.join(name, Arrays.asList(permissions));
	}

	static void play(String... lines) {
		for (String line : lines)
			server.line(line);
	}

	static void play(int times, String line) {
		for (int i = 0; i < times; i++)
			server.line(line);
	}

	static String last(CommandSender receiver) {
		// Throws when the receiver has no messages yet.
		return receiver.messages.get(receiver.messages.size() - 1);
	}

	static List<String> console() {
		return server.getConsoleSender().messages;
	}
}
