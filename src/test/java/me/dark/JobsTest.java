/*
 * Starts one server with no config file, so the plugin writes its defaults. Staff, online before
 * enable, receives every alert. Most tests join their own players, so their alert counts begin at
 * zero; the Fly test moves Staff instead.
 */
package me.dark;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.TreeSet;

import me.dark.manager.Hack;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.junit.BeforeClass;
import org.junit.Test;

/** The jobs on a fresh config.yml. */
public class JobsTest extends ServerTest {
	@BeforeClass
	public static void enable() throws Exception {
		start(null);
	}

	@Test
	public void enableWritesEveryDefaultAndCreatesEachHack() throws Exception {
		String yml = new String(Files.readAllBytes(new File(dir, "plugins/DarkAntiHax/config.yml").toPath()), UTF_8);
		for (String line : new String[] { "tempban: false", "cancelBan: darkantihax.cancel", "'3': DEFINITIVAMENTE",
				"taskNotFound: Task para esse jogador não encontrada!", "maxAlerts: 30", "alert: 20", "'3': 40" })
			assertTrue(line, yml.contains(line));
		TreeSet<String> names = new TreeSet<>();
		for (Hack h : Hack.hacks) {
			names.add(h.toString());
			// Staff joined before enable, yet it has a counter in every hack.
			assertTrue(h.alerts.containsKey(staff));
		}
		assertEquals("[AutoSoup, FastClick, Fly, Macro]", names.toString());
		assertEquals(Collections.singletonList(staff), Main.alerts.subList(0, 1));
	}

	@Test
	public void joinGivesCountersAndAlertsOnlyWithPermission() {
		Player staff2 = join("Staff2", "darkantihax.recive");
		Player plain = join("Plain");
		for (Hack h : Hack.hacks)
			assertEquals(Integer.valueOf(0), h.alerts.get(plain));
		assertTrue(Main.alerts.contains(staff2));
		assertFalse(Main.alerts.contains(plain));
	}

	@Test
	public void silentTogglesAlertsWithPermissionOnly() {
		Player quiet = join("Quiet", "darkantihax.recive", "darkantihax.silent");
		play("Quiet /silent");
		assertEquals("§4Agora você não está recebendo mais alertas!", last(quiet));
		assertFalse(Main.alerts.contains(quiet));
		// Both the player name and the command match regardless of case.
		play("quiet /SILENT");
		assertEquals("§4Agora você está recebendo alertas!", last(quiet));
		assertTrue(Main.alerts.contains(quiet));

		Player loud = join("Loud", "darkantihax.recive");
		int console = console().size();
		// Loud lacks darkantihax.silent, and the console's /silent changes nothing; neither line
		// produces a message.
		play("Loud /silent", "/silent");
		assertTrue(loud.messages.isEmpty());
		assertTrue(Main.alerts.contains(loud));
		assertEquals(console, console().size());
	}

	@Test
	public void autoSoupAlertsAShiftClickRightAfterAHit() {
		join("Souper");
		// Three plus two bowls make five, and the shift-click right after the hit is graded
		// TALVEZ.
		play("Souper give BOWL 3", "Souper give BOWL 2", "Souper attack", "Souper click MOVE_TO_OTHER_INVENTORY");
		assertEquals("§4Souper (TALVEZ) está usando Auto-Soup [1]", last(staff));
	}

	@Test
	public void autoSoupNeedsFiveBowlsAShiftClickASlotAndAFreshHit() throws Exception {
		Player slow = join("Slow");
		int before = staff.messages.size();
		// Four bowls are too few. The fifth comes later, but a plain pickup, a shift-click on slot
		// -1 and a cancelled click raise no alert.
		play("Slow give BOWL 4", "Slow attack", "Slow click MOVE_TO_OTHER_INVENTORY");
		play("Slow give BOWL 1", "Slow click PICKUP_ALL", "Slow click MOVE_TO_OTHER_INVENTORY -1");
		InventoryClickEvent cancelled = new InventoryClickEvent(slow, InventoryAction.MOVE_TO_OTHER_INVENTORY, 0);
		cancelled.setCancelled(true);
		Bukkit.getPluginManager().callEvent(cancelled);
		assertEquals(before, staff.messages.size());

		// 70 ms after the same hit, the shift-click alerts at grade DEFINITIVAMENTE; one more 40
		// ms later adds no message.
		Thread.sleep(70);
		play("Slow click MOVE_TO_OTHER_INVENTORY");
		assertEquals("§4Slow (DEFINITIVAMENTE) está usando Auto-Soup [1]", last(staff));
		Thread.sleep(40);
		play("Slow click MOVE_TO_OTHER_INVENTORY");
		assertEquals(before + 1, staff.messages.size());
	}

	@Test
	public void fastClickCountsLeftClicksWithinTwentyTicks() {
		join("Clicker");
		// Only the 21 left clicks count; right clicks and physical actions are ignored.
		play(21, "Clicker interact LEFT_CLICK_AIR");
		play(5, "Clicker interact RIGHT_CLICK_BLOCK");
		play(5, "Clicker interact PHYSICAL");
		play("tick 19");
		int before = staff.messages.size();
		// The count is judged on the 20th tick: tick 19 adds nothing, and one more tick sends the
		// alert and prints the count on the console.
		play("tick 1");
		assertTrue(console().contains("21"));
		assertEquals("§4Clicker está atacando muito rapido (21 clicks/s) [1]", last(staff));
		// 20 clicks in a window stay at or below the limit and send nothing.
		play(20, "Clicker interact LEFT_CLICK_BLOCK");
		play("tick 20");
		assertEquals(before + 1, staff.messages.size());
	}

	@Test
	public void macroGradesShiftClicksWithinTwentyTicks() {
		join("Macroer");
		String[] expected = { "TALVEZ) está usando macro [1]", "PROVAVELMENTE) está usando macro [2]",
				"DEFINITIVAMENTE) está usando macro [3]" };
		for (int i = 0; i < 3; i++) {
			// 21, 31 and 41 clicks give the three grades in turn, with the alert number rising
			// from 1 to 3.
			play(21 + 10 * i, "Macroer click MOVE_TO_OTHER_INVENTORY");
			play("tick 20");
			assertEquals("§4Macroer (" + expected[i], last(staff));
		}
		int before = staff.messages.size();
		play(20, "Macroer click MOVE_TO_OTHER_INVENTORY");
		play("tick 20");
		assertEquals(before, staff.messages.size());
	}

	@Test
	public void flyCountsMovesInTheAirThatDoNotGoDown() {
		// Staff was online before enable, so no login window holds its moves back.
		int before = staff.messages.size();
		// 20 rising air moves reach but do not pass the limit of 20; the drop to 80 and the
		// grounded move each reset the count.
		for (int y = 70; y < 90; y++)
			play("Staff move 0 " + y + " 0 air");
		play("Staff move 0 80 0 air", "Staff move 0 80 0");
		// One step up from 80 to 81, then level, counts these 20 moves as 1 to 20, so the next one
		// is the 21st and alerts.
		play(20, "Staff move 0 81 0 air");
		assertEquals(before, staff.messages.size());
		play("Staff move 0 81 0 air");
		assertEquals("§4Staff (TALVEZ) está usando Fly [1]", last(staff));

		// The test expects the teleport to hold Staff's moves back, and the login window to hold
		// the newcomer's back, so 50 air moves add no alert.
		play("Staff teleport");
		play(25, "Staff move 0 82 0 air");
		join("Newcomer");
		play(25, "Newcomer move 0 82 0 air");
		assertEquals(before + 1, staff.messages.size());
	}
}
