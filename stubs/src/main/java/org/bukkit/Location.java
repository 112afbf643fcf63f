// Stand-in for the Bukkit API, not the real one: only the height is kept.
package org.bukkit;

public class Location {
	private final double y;

	public Location(double x, double y, double z) {
		this.y = y;
	}

	public double getY() {
		return y;
	}
}
