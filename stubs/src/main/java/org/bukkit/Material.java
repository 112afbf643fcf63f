// Stand-in for the Bukkit API, not the real one: the materials that the console's give line takes.
package org.bukkit;

public enum Material {
	BOWL, MUSHROOM_SOUP, STONE
}
