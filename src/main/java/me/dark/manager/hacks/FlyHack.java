/*
 * Counts each player's moves in a row made off the ground and not downward, and alerts staff once
 * the count passes the threshold. AddMove and Invalidate share the static maps and read the
 * instance that onAdd stores in fly.
 */
package me.dark.manager.hacks;

import java.util.HashMap;

import me.dark.Main;
import me.dark.manager.Hack;
import me.dark.utils.DarkUtils;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class FlyHack extends Hack {

	public FlyHack() {
		super("Fly", "%player (%probability) está usando Fly");
	}

	private static FlyHack fly;
	// ate quando (ms) os movimentos do jogador nao sao verificados
	private static HashMap<Player, Long> invalid = new HashMap<>();
	private static HashMap<Player, Integer> moves = new HashMap<>();
	private static HashMap<Player, Double> lastY = new HashMap<>();

	public int threshold;

	@Override
	public void onAdd() {
		super.onAdd();
		fly = this;
		this.getConfig().addDefault(toString() + ".alert", 20);
		this.threshold = this.getConfig().getInt(this.toString() + ".alert");
	}

	public static void Invalidate(Player p, long ms) {
		invalid.put(p, System.currentTimeMillis() + ms);
		moves.remove(p);
	}

	public static void AddMove(Player p, Location to) {
		// Fly.ativo: false keeps the hack out of Hack.hacks
		if (!hacks.contains(fly)) {
			return;
		}
		if (invalid.containsKey(p) && invalid.get(p) > System.currentTimeMillis()) {
			return;
		}
		// put returns the previous height, so one map both stores the new height and supplies the
		// old one for the comparison.
		Double last = lastY.put(p, to.getY());
		// on the ground or falling: the count starts again
		if (p.isOnGround() || (last != null && to.getY() < last)) {
			moves.remove(p);
			return;
		}
		// With threshold 20, the 21st qualifying move in a row alerts and resets the count to
		// zero.
		int count = moves.containsKey(p) ? moves.get(p) + 1 : 1;
		moves.put(p, count);
		if (count <= fly.threshold) {
			return;
		}
		moves.remove(p);
		// alerts must already hold a count for p, or unboxing the missing value throws.
		fly.alerts.put(p, fly.alerts.get(p) + 1);
		DarkUtils.sendStaffMsg(Main.color + fly.getMsg(p, Main.probability_1) + " [" + fly.alerts.get(p) + "]");
		if (Main.tempban) {
			// Only the alert that reaches the maximum exactly starts a ban; later alerts do not
			// start another.
			if (fly.alerts.get(p) == fly.getMaxAlerts()) {
				Main.tempBan(p);
			}
		}
	}
}
