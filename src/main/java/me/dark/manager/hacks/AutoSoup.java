/*
 * Flags a player who shift-clicks an item into another inventory within 99 ms of landing a hit
 * while holding at least five bowls. The damage handler records each attacking player's hit time
 * by UUID. The click handler reads that time back as an elapsed gap in milliseconds and picks one
 * of three probability labels from the gap. It then raises the shared alert count, messages staff
 * and, when temporary bans are on, bans the player once the count equals the maximum.
 */
package me.dark.manager.hacks;

import java.util.HashMap;
import java.util.UUID;

import me.dark.Main;
import me.dark.manager.Hack;
import me.dark.utils.DarkUtils;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class AutoSoup extends Hack {

	public AutoSoup() {
		super("AutoSoup", "%player (%probability) está usando Auto-Soup");
	}

	/**
	 * Per-player count of flagged clicks, raised by aumentarlevel; its return value is not read in
	 * this class.
	 */
	private HashMap<Player, Integer> levels = new HashMap<Player, Integer>();

	@EventHandler
	public void onEntityDamageByEntity(EntityDamageByEntityEvent event) {
		if (!(event.getDamager() instanceof Player)) {
			return;
		}
		Player player = (Player) event.getDamager();
		setLastAttackTime(player.getUniqueId());
	}

	@EventHandler
	public void onInventoryInteract(InventoryClickEvent event) {
		Player p = (Player) event.getWhoClicked();
		if (!(event.getWhoClicked() instanceof Player)) {
			return;
		}

		if (event.isCancelled()) {
			return;
		}

		// Only shift-click style moves into the other inventory are checked; a click with slot -1
		// is skipped.
		if (event.getAction() != InventoryAction.MOVE_TO_OTHER_INVENTORY) {
			return;
		}

		if (event.getSlot() == -1) {
			return;
		}
		// Elapsed milliseconds since this player's last recorded hit, taken from lastAttacked.
		long calculatedTime = System.currentTimeMillis() - getLastAttackTime(p.getUniqueId());
		int bowls = 0;
		for (ItemStack itemStack : p.getInventory().getContents()) {
			if ((itemStack != null) && (itemStack.getType() == Material.BOWL)) {
				bowls += itemStack.getAmount();
			}
		}

		// Worked gap: a click 45 ms after a hit passes here, fails the under-30 test, passes the
		// under-60 test and is reported with probability_2.
		if (calculatedTime > 99L) {
			return;
		}

		// Bowls are summed across all stacks, so stacks of 3 and 2 reach the minimum of 5.
		if (bowls < 5) {
			return;
		}

		alerts.put(p, alerts.get(p) + 1);
		aumentarlevel(p);
		if (calculatedTime < 30L) {
			DarkUtils.sendStaffMsg(Main.color + this.getMsg(p, Main.probability_1) + " [" + alerts.get(p) + "]");
		} else if (calculatedTime < 60L) {
			DarkUtils.sendStaffMsg(Main.color + this.getMsg(p, Main.probability_2) + " [" + alerts.get(p) + "]");
		} else if (calculatedTime <= 99L) {
			DarkUtils.sendStaffMsg(Main.color + this.getMsg(p, Main.probability_3) + " [" + alerts.get(p) + "]");
		}

		if (Main.tempban) {
			// The ban fires when the alert count equals getMaxAlerts(), checked right after each
			// increment.
			if (alerts.get(p) == this.getMaxAlerts()) {
				Main.tempBan(p);
			}
		}
	}
	private Integer aumentarlevel(Player p) {
		if (this.levels.containsKey(p)) {
			this.levels.put(p, this.levels.get(p) + 1);
		} else {
			this.levels.put(p, 1);
		}
		return this.levels.get(p);
	}

	/**
	 * Last hit time per player UUID, written by setLastAttackTime on every hit the player deals.
	 */
	private HashMap<UUID, Long> lastAttacked = new HashMap<UUID, Long>();

	public long getLastAttackTime(UUID uuid) {
		if (this.lastAttacked.containsKey(uuid)) {
			return this.lastAttacked.get(uuid);
		}
		this.lastAttacked.put(uuid, System.currentTimeMillis() / 1000L);
		return this.lastAttacked.get(uuid);
	}

	public void setLastAttackTime(UUID uuid) {
		this.lastAttacked.put(uuid, System.currentTimeMillis());
	}
	
}
