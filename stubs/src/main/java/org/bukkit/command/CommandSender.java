// Stand-in for the Bukkit API, not the real one: each message received is printed with the
// receiver's name and kept.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public abstract class CommandSender {
	public final List<String> messages = new ArrayList<>();
	private final String name;

	protected CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public abstract boolean hasPermission(String permission);

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}
}
