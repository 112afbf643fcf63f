// Stand-in for the Bukkit API, not the real one.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	private BukkitTask task;

	public synchronized void cancel() throws IllegalStateException {
		task.cancel();
	}

	public synchronized BukkitTask runTaskLater(JavaPlugin plugin, long delay) {
		return task = new BukkitTask(this, delay);
	}
}
