// Stand-in for the Bukkit API, not the real one: the console has every permission.
package org.bukkit.command;

public class ConsoleCommandSender extends CommandSender {
	public ConsoleCommandSender() {
		super("CONSOLE");
	}

	public boolean hasPermission(String permission) {
		return true;
	}
}
