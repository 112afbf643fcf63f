/*
 * Counts each player's non-physical, non-right-click interactions over a 20-tick window, which is
 * one second at the normal tick rate. It alerts staff when the count exceeds a configured
 * threshold. The first click opens a window by adding the player to task and scheduling a delayed
 * check, and later clicks only raise the count in clicks. The check reads and clears the count,
 * raises the alert count and may temp-ban at the maximum.
 */
package me.dark.manager.hacks;

import java.util.ArrayList;
import java.util.HashMap;

import me.dark.Main;
import me.dark.manager.Hack;
import me.dark.utils.DarkUtils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class FastClick extends Hack {
	
	public FastClick() {
		super("FastClick", "%player está atacando muito rapido (%quant clicks/s)");
	}

	/**
	 * Static, so these are shared by every instance; entries are cleared when a window ends.
	 */
	public static HashMap<Player, Integer> clicks = new HashMap<>();
	public static ArrayList<Player> task = new ArrayList<>();

	/**
	 * Read from config key "<name>.alert" with default 20, and a window must exceed it, so 21
	 * clicks alert under the default.
	 */
	public int threshold;

	@Override
	public void onAdd() {
		super.onAdd();
		this.getConfig().addDefault(toString() + ".alert", 20);
		this.threshold = this.getConfig().getInt(this.toString() + ".alert");
	}

	@EventHandler
	public void click(final PlayerInteractEvent e) {
		if (!(e.getPlayer() instanceof Player)) {
			return;
		}

		if (e.getAction() == Action.PHYSICAL) {
			return;
		}

		if (e.getAction().name().contains("RIGHT")) {
			return;
		}
		final Player p = e.getPlayer();
		if (clicks.containsKey(p)) {
			clicks.put(p, clicks.get(p) + 1);
		} else {
			clicks.put(p, 1);
		}

		// While a window is open, clicks are only counted and no second task is scheduled.
		if (task.contains(p)) {
			return;
		}

		task.add(p);
		// after 20 ticks, evaluate the clicks counted in that window
		(new BukkitRunnable() {
			public void run() {
				if (!clicks.containsKey(p)) {
					return;
				}

				final int count = clicks.get(p);
				DarkUtils.sendMessage(String.valueOf(count));
				clicks.remove(p);

				String probability = null;

				if (count > threshold) {
					probability = Main.probability_1;
				}

				if (probability != null) {
					alerts.put(p, alerts.get(p) + 1);
					DarkUtils.sendStaffMsg(
							Main.color + getMsg(p, probability).replace("%quant", String.valueOf(count)) + " ["
									+ alerts.get(p) + "]");
					if (Main.tempban) {
						if (alerts.get(p) == getMaxAlerts()) {
							Main.tempBan(p);
						}
					}
				}
				// Removing the player last lets the next click open a fresh window.
				task.remove(p);
			}
		}).runTaskLater(Main.getMain(), 20L);
	}

}
