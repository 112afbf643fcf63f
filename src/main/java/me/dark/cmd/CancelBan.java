/*
 * Handles /cancelban <nick>: it looks up the named online player and drops that player's pending
 * tempban task from Main.banTask. It replies with the configured cancelled or not-found message.
 */
package me.dark.cmd;

import me.dark.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CancelBan implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Senders without the permission get no reply, because returning true suppresses Bukkit's
		// usage text.
		if(!sender.hasPermission(Main.perm_cancel))return true;
		if(args.length==0){
			sender.sendMessage(Main.color+"Use: /cancelban <nick>");
		}else{
			String pl = args[0];
			Player target = Bukkit.getPlayerExact(pl);
			// getPlayerExact returns null for an offline or unknown nick, which matches no key
			// here, so the not-found message is sent.
			if(Main.banTask.containsKey(target)){
				Main.banTask.get(target).cancel();
				Main.banTask.remove(target);
				sender.sendMessage(Main.color + Main.msg_tempbanCancelled);
			}else{
				sender.sendMessage(Main.color + Main.msg_notask);
			}
		}
		return true;
	}

}
