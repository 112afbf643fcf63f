/*
 * On each join, gives the player a zero entry in every active Hack's alerts map and adds them to
 * Main.alerts if they hold the receive permission.
 */
package me.dark.listener;

import me.dark.Main;
import me.dark.manager.Hack;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Join implements Listener {
	@EventHandler
	public void join(PlayerJoinEvent e){
		Player p = e.getPlayer();
		for(Hack h : Hack.hacks){
			// Existing counts are kept, so a player who rejoins does not have their count reset.
			if(!h.alerts.containsKey(p))
				h.alerts.put(p, 0);
		}
		if(p.hasPermission(Main.perm_recive)){
			Main.alerts.add(p);
		}
		
		
	}
}
