/*
 * Forwards player events to FlyHack: each move passes the destination to AddMove. Teleport,
 * portal, death, login, respawn, damage and velocity events instead call Invalidate with a number,
 * 4000 for most, 1000 for damage, and a velocity-scaled value for knockback.
 */
package me.dark.listener;

import me.dark.manager.hacks.FlyHack;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerVelocityEvent;

public class Fly implements Listener {

	@EventHandler
	public void onPlayerTeleport(PlayerTeleportEvent event) {
		FlyHack.Invalidate(event.getPlayer(), 4000l);
	}

	@EventHandler
	public void onPlayerPortal(PlayerPortalEvent event) {
		FlyHack.Invalidate(event.getPlayer(), 4000l);
	}

	@EventHandler
	public void onEntityDamage(EntityDamageEvent event) {
		// Only players are passed on; damage to other entities is ignored.
		if (event.getEntity() instanceof Player) {

			Player player = (Player) event.getEntity();
			FlyHack.Invalidate(player, 1000l);
		}
	}

	@EventHandler
	public void onEntityDeath(EntityDeathEvent event) {
		// EntityDeathEvent also fires for mobs, so only the PlayerDeathEvent subtype is forwarded,
		// which makes the Player cast hold.
		if (event instanceof PlayerDeathEvent) {
			FlyHack.Invalidate((Player) event.getEntity(), 4000l);
		}
	}

	@EventHandler
	public void onPlayerLogin(PlayerLoginEvent event) {
		FlyHack.Invalidate(event.getPlayer(), 4000l);
	}

	@EventHandler
	public void onPlayerRespawn(PlayerRespawnEvent event) {
		FlyHack.Invalidate(event.getPlayer(), 4000l);
	}

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event) {
		FlyHack.AddMove(event.getPlayer(), event.getTo());
	}

	@EventHandler
	public void onPlayerVelocity(PlayerVelocityEvent event) {

		// The cast binds to length() alone, so the vector length is truncated first: a length of
		// 2.3 becomes 2, giving 2 * 1000 + 500 = 2500.
		FlyHack.Invalidate(event.getPlayer(), (int) event.getVelocity().length() * 1000l + 500l);
	}
}
