// Stand-in for the Bukkit API, not the real one.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;

public class InventoryClickEvent {
	private final HumanEntity whoClicked;
	private final InventoryAction action;
	private final int slot;
	private boolean cancelled;

	public InventoryClickEvent(HumanEntity whoClicked, InventoryAction action, int slot) {
		this.whoClicked = whoClicked;
		this.action = action;
		this.slot = slot;
	}

	public HumanEntity getWhoClicked() {
		return whoClicked;
	}

	public InventoryAction getAction() {
		return action;
	}

	public int getSlot() {
		return slot;
	}

	public boolean isShiftClick() {
		// Derived from the action here; Bukkit derives it from the click type.
		return action == InventoryAction.MOVE_TO_OTHER_INVENTORY;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
