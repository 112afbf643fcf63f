/*
 * All tests share one server, started once with an edited config, and Cheater keeps its alert
 * counts from one test to the next.
 */
package me.dark;

import static org.junit.Assert.*;

import java.util.Collections;

import me.dark.manager.Hack;

import org.bukkit.entity.Player;
import org.junit.BeforeClass;
import org.junit.Test;

/** The jobs on an edited config.yml: temp-ban on, small limits, Fly off. */
public class ConfigTest extends ServerTest {
	static Player cheater;

	@BeforeClass
	public static void enable() throws Exception {
		start("options:\n  tempban: true\n  prefix: '&a'\nmsg:\n  Macro: '%player macro %probability'\n"
				+ "FastClick:\n  alert: 3\n  maxAlerts: 2\nMacro:\n  '3': 25\nFly:\n  ativo: false\n");
		cheater = join("Cheater");
		join("Pardoned");
	}

	@Test
	public void editedValuesWin() {
		// Fly is off, so only three hacks are loaded.
		assertEquals(3, Hack.hacks.size());
		// 26 shift-clicks pass the edited grade-3 limit of 25; the message uses the edited format,
		// and the &a prefix shows as §a.
		play(26, "Cheater click MOVE_TO_OTHER_INVENTORY");
		play("tick 20");
		assertEquals("§aCheater macro DEFINITIVAMENTE [1]", last(staff));
		int before = staff.messages.size();
		// 25 air moves would pass the default Fly limit of 20, yet Fly is off, so nothing is sent.
		play(25, "Staff move 0 80 0 air");
		assertEquals(before, staff.messages.size());
	}

	@Test
	public void tempBanRunsTheCommandSixHundredTicksAfterMaxAlerts() {
		// Four clicks pass the edited limit of 3; the second alert reaches maxAlerts 2, so the ban
		// notice follows it.
		play(4, "Cheater interact LEFT_CLICK_AIR");
		play("tick 20");
		assertEquals("§aCheater está atacando muito rapido (4 clicks/s) [1]", last(staff));
		play(4, "Cheater interact LEFT_CLICK_AIR");
		play("tick 20");
		assertEquals("§aO jogador Cheater vai ser temporariamente banido em 30 segundos. Use /cancelBan Cheater para cancelar!",
				last(staff));
		String ban = "Unknown command: tempban Cheater 1 day Banido pelo AntiCheat";
		// The test server has no tempban command, so the ban shows up as an Unknown command line
		// on the console, on exactly the 600th tick.
		play("tick 599");
		assertFalse(console().contains(ban));
		play("tick 1");
		assertTrue(console().contains(ban));
	}

	@Test
	public void cancelBanStopsThePendingBan() {
		play(4, "Pardoned interact LEFT_CLICK_AIR");
		play("tick 20");
		play(4, "Pardoned interact LEFT_CLICK_AIR");
		play("tick 20");
		// Cheater lacks darkantihax.cancel and gets no reply.
		play("Cheater /cancelban Pardoned");
		assertTrue(cheater.messages.isEmpty());
		play("Staff /cancelban");
		assertEquals("§aUse: /cancelban <nick>", last(staff));
		play("Staff /cancelban Nobody");
		assertEquals("§aTask para esse jogador não encontrada!", last(staff));
		// The player name is matched without regard to case.
		play("Staff /cancelBan pardoned");
		assertEquals("§aTempBan cancelado!", last(staff));
		play("tick 600");
		assertFalse(console().contains("Unknown command: tempban Pardoned 1 day Banido pelo AntiCheat"));
		play("Staff /cancelban Pardoned");
		assertEquals("§aTask para esse jogador não encontrada!", last(staff));
	}

	@Test
	public void registrarListenersEmPackageRegistersEachListener() {
		// A second registration adds another join handler, so a permitted player enters the alerts
		// list twice.
		Main.getMain().registrarListenersEmPackage("me.dark.listener");
		Player twice = join("Twice", "darkantihax.recive");
		assertEquals(2, Collections.frequency(Main.alerts, twice));
	}
}
