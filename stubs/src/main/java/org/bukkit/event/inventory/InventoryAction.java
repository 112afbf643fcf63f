// Stand-in for the Bukkit API, not the real one: a few of the actions; MOVE_TO_OTHER_INVENTORY is a shift-click.
package org.bukkit.event.inventory;

public enum InventoryAction {
	NOTHING, PICKUP_ALL, PLACE_ALL, MOVE_TO_OTHER_INVENTORY
}
