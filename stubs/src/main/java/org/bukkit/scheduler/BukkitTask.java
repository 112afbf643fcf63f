// Stand-in for the Bukkit API, not the real one: the scheduler's queue, run as ticks pass.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

public class BukkitTask {
	private static final List<BukkitTask> pending = new ArrayList<>();
	private static long now;
	private final Runnable runnable;
	private final long due;

	BukkitTask(Runnable runnable, long delay) {
		this.runnable = runnable;
		due = now + Math.max(1, delay);
		pending.add(this);
	}

	/** Unschedules the task; the runnable's own cancel() is not called. */
	public void cancel() {
		pending.remove(this);
	}

	public static void tick() {
		now++;
		for (BukkitTask task : new ArrayList<>(pending))
			if (task.due <= now && pending.remove(task))
				task.runnable.run();
	}
}
