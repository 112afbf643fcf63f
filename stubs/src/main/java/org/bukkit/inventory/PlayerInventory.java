// Stand-in for the Bukkit API, not the real one: a list of stacks.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class PlayerInventory {
	private final List<ItemStack> contents = new ArrayList<>();

	public void addItem(ItemStack item) {
		contents.add(item);
	}

	public ItemStack[] getContents() {
		return contents.toArray(new ItemStack[0]);
	}
}
