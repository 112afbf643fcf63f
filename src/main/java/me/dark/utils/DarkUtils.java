package me.dark.utils;

import me.dark.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class DarkUtils {

	// envia a msg para quem recebe os alertas
	public static void sendStaffMsg(String msg) {
		for (Player p : Main.alerts) {
			p.sendMessage(msg);
		}
	}

	// envia a msg para o console
	public static void sendMessage(String msg) {
		getConsole().sendMessage(msg);
	}

	public static ConsoleCommandSender getConsole() {
		return Bukkit.getConsoleSender();
	}
}
