/*
 * Tests the ItemFarm plugin's /fi commands and its timed item drops end to end through
 * ConsoleServer, which enables the plugin in a fresh folder for each test. Each test drives the
 * player with action lines such as commands, hold, tp, tick, click and pickup through run. It then
 * checks the player's newest chat message, the settings YAML under plugins/ItemFarm/settings, what
 * Data returns, and the items lying in the world. The player is made op before every test, so a
 * test that needs a non-op player turns that off itself. Time passes only through tick, at 20
 * ticks a second.
 */
package com.taltania;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taltania.settings.Data;
import com.taltania.settings.FarmingLocation;

import console.ConsoleServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test loads the plugin on the stand-in server in a new folder and plays the op's part. */
class ItemFarmTest {
	/**
	 * JUnit injects a new empty directory for each test, so settings files written by one test
	 * never show up in another.
	 */
	@TempDir
	File folder;
	ConsoleServer server;

	@BeforeEach
	void start() throws Exception {
		// The constructor also calls Bukkit.setServer, so this server replaces the previous test's
		// as the one that Bukkit's static methods reach.
		server = new ConsoleServer(folder);
		run("op true");
	}

	void run(String... lines) {
		for (String line : lines)
			server.run(line);
	}

	/**
	 * On an empty message list this calls get(-1) and throws, so call it only after an action that
	 * answers the player.
	 */
	String last() {
		return server.player.messages.get(server.player.messages.size() - 1);
	}

	File settings(String name) {
		return new File(folder, "plugins/ItemFarm/settings/" + name + ".yml");
	}

	String yaml(String name) throws IOException {
		return Files.readString(settings(name).toPath());
	}

	/** A setting "farm" that drops one diamond at 0 64 0 after a second. */
	void farm(String minMaxRadius) {
		// The cool time is one second, or 20 ticks, and the held DIAMOND has the default amount of
		// 1 at 100 percent. The tp puts the spawn point at 0 64 0. The argument is passed to
		// addloc as "min max radius".
		run("/fi create farm 1", "hold DIAMOND", "/fi additem farm 100", "tp 0 64 0", "/fi addloc farm " + minMaxRadius);
	}

	// --- the /fi commands

	@Test
	void enableWritesConfigAndLoadsExistingSettings() throws Exception {
		assertTrue(new File(folder, "plugins/ItemFarm/config.yml").exists());
		settings("old").getParentFile().mkdirs();
		// Writing the file before a second server starts in the same folder shows that settings
		// already on disk are read at enable.
		Files.writeString(settings("old").toPath(), "ItemSpawnCoolTime: 7\n");
		server = new ConsoleServer(folder);
		assertEquals(7, Data.getSettings("old").itemSpawnCooltime);
	}

	@Test
	void helpInEnglishAndKorean() {
		run("/fi");
		assertEquals("/fi create §7[settingsname] [ItemSpawnCoolTime(s)]", server.player.messages.get(0));
		// English help is seven lines. Messages accumulate, so index 7 below is the first line of
		// the second, Korean printout.
		assertEquals(7, server.player.messages.size());
		run("locale ko_kr", "/fi");
		assertEquals("/fi create §7[설정이름] [아이템 스폰 쿨타임(초)]", server.player.messages.get(7));
	}

	@Test
	void createWritesCoolTimeAndRefusesBadValuesAndTakenNames() throws Exception {
		run("/fi create farm 3");
		assertEquals("§acreated farm", last());
		assertEquals("ItemSpawnCoolTime: 3\n", yaml("farm"));
		run("/fi create other abc");
		assertEquals("§c[ItemSpawnCoolTime(s)]: Not a number", last());
		run("/fi create other 0");
		assertEquals("§c0 cannot be used", last());
		// Neither refused value leaves a file behind.
		assertFalse(settings("other").exists());
		run("/fi create farm 5");
		assertEquals("§cAlready existsd", last());
		// A refused create on an existing name leaves that file unchanged.
		assertEquals("ItemSpawnCoolTime: 3\n", yaml("farm"));
	}

	@Test
	void cooltimeChangesIt() throws Exception {
		run("/fi create farm 3", "/fi cooltime farm 9");
		assertEquals("§aset CoolTime 9s", last());
		assertEquals("ItemSpawnCoolTime: 9\n", yaml("farm"));
		assertEquals(9, Data.getSettings("farm").itemSpawnCooltime);
	}

	@Test
	void deleteRemovesFileAndRefusesUnknownName() {
		run("/fi create farm 3", "/fi delete farm");
		assertEquals("§afarm has been deleted", last());
		assertFalse(settings("farm").exists());
		run("/fi delete farm");
		assertEquals("§cCannot be deleted", last());
	}

	@Test
	void additemStoresHeldItemAndRefusesEmptyHandBadPercentUnknownSetting() throws Exception {
		run("/fi create farm 3", "hold DIAMOND 2", "/fi additem farm 50");
		assertEquals("§aadd Item 50.0%", last());
		// The amount 2 from "hold DIAMOND 2" is saved together with the durability and the
		// percent.
		assertTrue(yaml("farm").contains("    Type: DIAMOND\n    Amount: 2\n    Durability: 0\n    Percent: 50.0\n"));
		assertEquals(Material.DIAMOND, Data.getSettings("farm").getFarmingItemList().get(0).getItemStack().getType());
		// The accepted percent must be above 0 and at most 100: 0 and 100.5 are refused, and 100
		// is used elsewhere in these tests.
		run("/fi additem farm 0");
		assertEquals("§c0.0 cannot be used", last());
		run("/fi additem farm 100.5");
		assertEquals("§c100.5 cannot be used", last());
		run("/fi additem nope 50");
		assertEquals("§cThere is no corresponding configuration file", last());
		run("hold AIR", "/fi additem farm 50");
		assertEquals("§cNothing in your hand", last());
		assertEquals(1, Data.getSettings("farm").getFarmingItemList().size());
	}

	@Test
	void addlocStoresSnappedPositionAndRefusesBadAmountsAndRadius() {
		run("/fi create farm 3", "tp 10.3 64 -3.8", "/fi addloc farm 1 3 2.5");
		// Standing at 10.3 64 -3.8 gives 10.5 64.0 -4.0, both in the message and in the stored
		// location.
		assertEquals("§aAdd Location x: 10.5 y: 64.0 z: -4.0", last());
		FarmingLocation location = Data.getSettings("farm").getItemSpawnLocationList().get(0);
		assertEquals(new Location(server.world, 10.5, 64, -4), location.getSpawnLocation());
		assertEquals(2.5f, location.getSpawnRadius());
		assertEquals(1, location.getMinSpawnAmount());
		assertEquals(3, location.getMaxSpawnAmount());
		run("/fi addloc farm 4 3 1");
		assertEquals("§cCannot be higher than the maximum", last());
		run("/fi addloc farm 1 0 1");
		assertEquals("§c0 cannot be used", last());
		run("/fi addloc farm 1 3 -1");
		assertEquals("§c-1.0 cannot be used", last());
		// None of the three refused addloc lines added a location.
		assertEquals(1, Data.getSettings("farm").getItemSpawnLocationList().size());
	}

	@Test
	void takenHashKeyGetsSecondKey() throws Exception {
		run("/fi create farm 3", "hold DIAMOND", "/fi additem farm 100", "/fi additem farm 50", "/fi addloc farm 1 1 0",
				"/fi addloc farm 1 1 0");
		// The key is "ItemStack" plus the stack's hashCode. The stub ItemStack builds that hash
		// from the material name, so the key is the same in every run. A second identical entry
		// gets the suffix "_2".
		String key = "ItemStack" + new ItemStack(Material.DIAMOND).hashCode();
		assertTrue(yaml("farm").contains("  " + key + ":\n") && yaml("farm").contains("  " + key + "_2:\n"));
		// Entries keep their order, so index 1 is the second additem, at 50 percent.
		assertEquals(50f, Data.getSettings("farm").getFarmingItemList().get(1).getPercent());
		assertEquals(2, Data.getSettings("farm").getItemSpawnLocationList().size());
	}

	@Test
	void removeitemMenuDeletesClickedItem() throws Exception {
		run("/fi create farm 3", "hold APPLE", "/fi additem farm 50", "/fi additem farm 50", "hold DIAMOND",
				"/fi additem farm 100", "/fi removeitem farm");
		assertEquals("farm §c[Remove Item]", server.player.open.getTitle());
		// After the stack's own lore, the menu adds a blank line, the percent and a click hint.
		assertEquals(List.of("", "§7Spawn Percent: 50.0%", "§c[Click] Remove Item"),
				server.player.open.contents[1].getItemMeta().getLore());
		assertEquals(Material.DIAMOND, server.player.open.contents[2].getType());
		// Raw slot 56 is past the menu's slots, so it belongs to the player's own inventory and
		// must remove nothing.
		run("click 56"); // the player's own inventory
		assertEquals(3, Data.getSettings("farm").getFarmingItemList().size());
		run("click 2");
		assertFalse(yaml("farm").contains("DIAMOND"));
		// After the DIAMOND in slot 2 is removed, the menu is refilled with the remaining two
		// APPLE entries only.
		assertEquals(Material.APPLE, server.player.open.contents[1].getType());
		assertNull(server.player.open.contents[2]);
	}

	@Test
	void menuLeavesLoadedItemAsItIs() {
		ItemStack held = new ItemStack(Material.DIAMOND);
		ItemMeta meta = held.getItemMeta();
		meta.setLore(List.of("own"));
		held.setItemMeta(meta);
		run("/fi create farm 3");
		server.player.hand = held;
		// Opening the menu twice must still show the hint lines once. The stored stack must keep
		// only its own lore.
		run("/fi additem farm 100", "/fi removeitem farm", "/fi removeitem farm");
		assertEquals(List.of("own", "", "§7Spawn Percent: 100.0%", "§c[Click] Remove Item"),
				server.player.open.contents[0].getItemMeta().getLore());
		assertEquals(List.of("own"),
				Data.getSettings("farm").getFarmingItemList().get(0).getItemStack().getItemMeta().getLore());
	}

	@Test
	void reloadReadsSettingsEditedOnDisk() throws Exception {
		run("/fi create farm 3");
		Files.writeString(settings("farm").toPath(), "ItemSpawnCoolTime: 8\n");
		run("/fi reload");
		assertEquals("§aReload complete", last());
		assertEquals(8, Data.getSettings("farm").itemSpawnCooltime);
	}

	@Test
	void refusesNonOpAndWrongForm() {
		// The permission check comes before anything else, even the help.
		run("op false", "/fi");
		assertEquals("§cYou do not have permission", last());
		run("op true", "/fi create farm");
		assertEquals("§cplease fill out the correct form", last());
	}

	// --- spawning

	@Test
	void spawnsAfterCooldownNotWhileItemsLieAndAgainAfterPickup() {
		farm("1 1 0");
		run("tick 15");
		assertEquals(0, server.world.items.size());
		run("tick 10");
		assertEquals(1, server.world.items.size());
		assertEquals(Material.DIAMOND, server.world.items.get(0).stack.getType());
		assertEquals(new Location(server.world, 0, 64, 0), server.world.items.get(0).location);
		// While one item still lies in the world, no further drop happens, however long the ticks
		// run.
		run("tick 100");
		assertEquals(1, server.world.items.size());
		// After pickup the wait starts again: nothing after 15 ticks, one item by 25.
		run("pickup", "tick 15");
		assertEquals(0, server.world.items.size());
		run("tick 10");
		assertEquals(1, server.world.items.size());
	}

	@Test
	void spawnAmountStaysBetweenMinAndMax() {
		farm("4 5 0");
		// Forty rounds of 25 ticks, each ending with pickup so the next round can drop again.
		for (int spawn = 0; spawn < 40; spawn++) {
			run("tick 25");
			int amount = server.world.items.size();
			assertTrue(amount >= 4 && amount <= 5, amount + " items");
			run("pickup");
		}
	}

	@Test
	void radiusOfOneDropsAtCentre() {
		farm("1 1 1");
		// The timeout fails the test instead of letting it hang if the tick never returns.
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> run("tick 25"));
		assertEquals(new Location(server.world, 0, 64, 0), server.world.items.get(0).location);
	}

	@Test
	void itemsEditedToZeroPercentDropNothing() throws Exception {
		farm("1 1 0");
		// A percent of 0, which additem refuses, is written straight to disk and loaded by reload.
		Files.writeString(settings("farm").toPath(), yaml("farm").replace("Percent: 100.0", "Percent: 0.0"));
		run("/fi reload");
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> run("tick 25"));
		assertEquals(0, server.world.items.size());
	}

	@Test
	void deletedSettingStopsSpawning() {
		farm("1 1 0");
		run("tick 25");
		assertEquals(1, server.world.items.size());
		// pickup clears the first drop, so any drop after the delete would show in the count.
		run("/fi delete farm", "pickup", "tick 100");
		assertEquals(0, server.world.items.size());
	}
}
