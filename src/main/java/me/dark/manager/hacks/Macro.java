/*
 * Counts each player's shift-clicks in inventories over a 20-tick window and alerts staff when the
 * count passes one of three configured thresholds. The first shift-click adds the player to task
 * and schedules a delayed check, and later ones only raise the count in clicks. The check reads
 * and clears the count and maps it to a probability label. It then raises the alert count and may
 * temp-ban once that count equals the maximum.
 */
package me.dark.manager.hacks;

import java.util.ArrayList;
import java.util.HashMap;

import me.dark.Main;
import me.dark.manager.Hack;
import me.dark.utils.DarkUtils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class Macro extends Hack {

	public Macro() {
		super("Macro", "%player (%probability) está usando macro");
	}

	public static HashMap<Player, Integer> clicks = new HashMap<>();
	public static ArrayList<Player> task = new ArrayList<>();

	/**
	 * Defaults 20, 30 and 40 come from config keys "<name>.1" to "<name>.3"; addDefault only
	 * supplies values for keys the config lacks.
	 */
	public int threshold1;
	public int threshold2;
	public int threshold3;

	@Override
	public void onAdd() {
		super.onAdd();
		this.getConfig().addDefault(toString() + ".1", 20);
		this.getConfig().addDefault(toString() + ".2", 30);
		this.getConfig().addDefault(toString() + ".3", 40);
		this.threshold1 = this.getConfig().getInt(this.toString() + ".1");
		this.threshold2 = this.getConfig().getInt(this.toString() + ".2");
		this.threshold3 = this.getConfig().getInt(this.toString() + ".3");
	}

	@EventHandler
	public void macro(final InventoryClickEvent e) {
		if (!(e.getWhoClicked() instanceof Player)) {
			return;
		}
		if (!e.isShiftClick()) {
			return;
		}
		final Player p = (Player) e.getWhoClicked();
		if (clicks.containsKey(p)) {
			clicks.put(p, clicks.get(p) + 1);
		} else {
			clicks.put(p, 1);
		}

		// An open window only accumulates clicks, so one scheduled check runs per player at a
		// time.
		if (task.contains(p)) {
			return;
		}

		task.add(p);
		// after 20 ticks, evaluate the shift-clicks counted in that window
		(new BukkitRunnable() {
			public void run() {
				if (!clicks.containsKey(p)) {
					return;
				}
				final int count = clicks.get(p);
				DarkUtils.sendMessage(String.valueOf(count));
				clicks.remove(p);

				String probability = null;

				// Thresholds are tested from highest down: with the defaults, 35 shift-clicks fail
				// the 40 test, exceed 30 and get probability_2, while 20 or fewer raise nothing.
				if (count > threshold3) {
					probability = Main.probability_3;
				} else if (count > threshold2) {
					probability = Main.probability_2;
				} else if (count > threshold1) {
					probability = Main.probability_1;
				}

				if (probability != null) {
					alerts.put(p, alerts.get(p) + 1);
					DarkUtils.sendStaffMsg(Main.color + getMsg(p, probability).replace("%quant", "" + count) + " ["
							+ alerts.get(p) + "]");
					if (Main.tempban) {
						if (alerts.get(p) == getMaxAlerts()) {
							Main.tempBan(p);
						}
					}
				}
				// Clearing the task entry last lets the next shift-click start a new window.
				task.remove(p);
			}
		}).runTaskLater(Main.getMain(), 20L);
	}
}
