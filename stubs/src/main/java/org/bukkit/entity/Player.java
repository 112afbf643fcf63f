// Stand-in for the Bukkit API, not the real one: a player has the permissions given at join alone.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender implements HumanEntity {
	/**
	 * Random per object, so a rejoin changes it; Bukkit keeps an account's id across joins.
	 */
	private final UUID uuid = UUID.randomUUID();
	private final Collection<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();
	private boolean onGround = true;

	public Player(String name, Collection<String> permissions) {
		super(name);
		this.permissions = new ArrayList<>(permissions);
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public boolean isOnGround() {
		return onGround;
	}

	public void setOnGround(boolean onGround) {
		this.onGround = onGround;
	}
}
