/*
 * Toggles whether the sending player is in Main.alerts, the list that receives staff alerts, and
 * confirms the new state with a configured message. Console and non-permitted senders get no
 * response.
 */
package me.dark.cmd;

import me.dark.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Silent implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player))return true;
		Player p = (Player) sender;
		if(p.hasPermission(Main.perm_silent)){
			// Membership flips each call: a player in the list is removed and gets the
			// not-receiving message, otherwise the player is added.
			if(Main.alerts.contains(p)){
				Main.alerts.remove(p);
				p.sendMessage(Main.color + Main.msg_naorecebendo);
			}else{
				Main.alerts.add(p);
				p.sendMessage(Main.color + Main.msg_recebendo);
			}
		}
		return true;
	}

}
