package com.fenvetro.customcreepers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenvetro.customcreepers.messages.Messages;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.Console;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CustomCreepersTest {
    /**
     * Relative to the working directory, inside the plugins folder boot empties; the enable test
     * expects the plug-in to write config.yml and messages.yml here.
     */
    static final Path DATA = Path.of("plugins", "CustomCreepers");
    /**
     * Last event built by use, kept so a test can check isCancelled after out has returned.
     */
    static PlayerInteractEvent click;

    @BeforeAll
    static void boot() throws Exception {
        // Clears files from an earlier run so enabling has to write its files afresh; reverse
        // order deletes each entry before its folder, since File.delete leaves a non-empty folder
        // in place.
        if (Files.exists(Path.of("plugins"))) {
            Files.walk(Path.of("plugins")).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
        Files.createDirectories(Path.of("plugins", "SilkSpawners"));
        // No top-level explosionDropChance and a per-mob one for creeper; the enable test expects
        // the plug-in to write 0 at the top, remove creeper's entry and keep pig's.
        Files.writeString(Path.of("plugins", "SilkSpawners", "config.yml"), "mobs: {creeper: {explosionDropChance: 50}, pig: {spawnable: true}}\n");
        // Booting inside out keeps start-up printing out of the test log and runs plug-in enabling
        // on the server thread.
        out(() -> {
            Console.boot("SilkSpawners", "WorldGuard", "WorldEdit");
            return null;
        });
        // Past the messages task that enabling schedules 30 ticks later.
        Bukkit.getServer().mainThread.schedule(() -> null, 1600, TimeUnit.MILLISECONDS).get();
        run("join Steve");
    }

    @AfterEach
    void restore() throws Exception {
        // Undoes what dropChanceRules sets on SilkSpawners; 0 is the explosionDropChance the
        // plug-in writes on enable, per the enable test.
        silkSpawners().set("permissionExplode", null);
        silkSpawners().set("explosionDropChance", 0);
        // Reload takes the files from disk, as reloadTakesEditedFilesFromDisk shows, so
        // config().set changes made by one test do not reach the next.
        run("customcreepers reload");
    }

    /**
     * Swaps System.out for a buffer while the action runs on the server thread; get blocks until
     * it finishes and rethrows a failure wrapped in ExecutionException, and finally puts the
     * console back either way.
     */
    static String out(Callable<?> action) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
        try {
            Bukkit.getServer().mainThread.submit(action).get();
        } finally {
            System.setOut(console);
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }

    static String run(String line) throws Exception {
        return out(() -> {
            Console.run(line);
            return null;
        });
    }

    static World world() {
        return Bukkit.getServer().getWorld();
    }

    static Block block(int x) {
        return world().getBlockAt(new Location(world(), x, 64, 0));
    }

    /**
     * The live configuration object: set changes apply at once and last until restore reloads.
     */
    static FileConfiguration config() {
        return JavaPlugin.getPlugin(CustomCreepers.class).getConfig();
    }

    static FileConfiguration silkSpawners() {
        return Bukkit.getServer().getPluginManager().getPlugin("SilkSpawners").getConfig();
    }

    // Right-clicks the block at (x, 64, 0) with what the player holds.
    static String use(String player, int x) throws Exception {
        return out(() -> {
            Player who = Bukkit.getPlayer(player);
            click = new PlayerInteractEvent(who, Action.RIGHT_CLICK_BLOCK, who.getInventory().getItemInMainHand(), block(x));
            Bukkit.getServer().getPluginManager().callEvent(click);
            return null;
        });
    }

    /**
     * (?s) lets .* cross line breaks, so output holding "spawned <word> #7 at ..." becomes just 7;
     * with no such line nothing is replaced and parseInt throws NumberFormatException.
     */
    static Entity spawned(String output) {
        return world().getEntity(Integer.parseInt(output.replaceAll("(?s).*spawned \\w+ #(\\d+).*", "$1")));
    }

    @Test
    void enableWritesItsFilesAndTakesOverSilkSpawnersChances() {
        assertTrue(Files.exists(DATA.resolve("config.yml")) && Files.exists(DATA.resolve("messages.yml")));
        // Reads the file SilkSpawners keeps on disk; the getInt default of 100 makes a missing key
        // fail the 0 check.
        FileConfiguration saved = YamlConfiguration.loadConfiguration(new File("plugins/SilkSpawners/config.yml"));
        assertEquals(0, saved.getInt("explosionDropChance", 100));
        assertNull(saved.get("mobs.creeper.explosionDropChance"));
        assertEquals(true, silkSpawners().get("mobs.pig.spawnable"));
    }

    @Test
    void reloadTakesEditedFilesFromDisk() throws Exception {
        String messages = Files.readString(DATA.resolve("messages.yml"));
        String config = Files.readString(DATA.resolve("config.yml"));
        // Only the first "enabled: true" turns false; the lucky assertion below expects that key
        // to be lucky's.
        Files.writeString(DATA.resolve("messages.yml"), messages.replace("PREFIX: (!)", "PREFIX: '[CC]'"));
        Files.writeString(DATA.resolve("config.yml"), config.replaceFirst("enabled: true", "enabled: false"));
        try {
            assertTrue(run("customcreepers reload").contains("[CC] "));
            assertTrue(run("customcreepers lucky Nobody abc").contains("\"Lucky\" is disabled"));
        } finally {
            Files.writeString(DATA.resolve("messages.yml"), messages);
            Files.writeString(DATA.resolve("config.yml"), config);
        }
    }

    @Test
    void giveAddsNamedAndLoredEggs() throws Exception {
        run("join Alex");
        assertTrue(run("customcreepers tactical Alex 2").contains("Alex has been given 2x"));
        assertEquals("slot 0: MONSTER_EGG x2, durability 50, name '\u00a79Tactical Creeper', lore [\u00a77Its blast breaks only spawners.]\n",
            run("inv Alex"));
    }

    @Test
    void commandChecksItsArgumentsInOrder() throws Exception {
        // Permission is checked first: Steve is refused although the type and player are bad too.
        assertEquals("[Steve] " + Messages.NO_PERMISSION.getFormattedMessage() + "\n", run("as Steve customcreepers huge Nobody abc"));
        assertTrue(run("customcreepers").contains("/customcreepers reload - "));
        assertTrue(run("customcreepers huge Nobody").contains("Invalid usage"));
        // With an unknown type and an offline player the type error wins, and the next line shows
        // the player is checked before the amount.
        assertTrue(run("customcreepers huge Nobody abc").contains("\"huge\" is invalid"));
        assertTrue(run("customcreepers lucky Nobody abc").contains("\"Nobody\" is not online"));
        assertTrue(run("customcreepers lucky Steve abc").contains("Cannot parse \"abc\""));
        run("join Bob");
        // An amount of -5 still gives one egg, as the inv check shows.
        run("customcreepers lucky Bob -5");
        assertTrue(run("inv Bob").startsWith("slot 0: MONSTER_EGG x1,"));
    }

    @Test
    void eggSpawnsNamedCreeperOneBlockUpAndIsUsedUp() throws Exception {
        run("join Ann");
        run("customcreepers lucky Ann 2");
        String output = use("Ann", 0);
        // The handled click comes back cancelled, the creeper spawns at y 65, one above the
        // clicked block at y 64, and the stack of 2 drops to 1.
        assertTrue(click.isCancelled());
        assertTrue(output.contains(" at 0.0,65.0,0.0"));
        assertEquals("\u00a7e\u00a7lLucky Creeper", spawned(output).getCustomName());
        assertEquals(1, Bukkit.getPlayer("Ann").getInventory().getItemInMainHand().getAmount());
    }

    @Test
    void eggRulesLeaveOrChangeTheInteraction() throws Exception {
        run("join Max");
        run("customcreepers powered Max 3");
        // A powered egg strikes lightning at its spawn point, 100,65,0.
        assertTrue(use("Max", 100).contains("lightning at 100.0,65.0,0.0"));
        // The box spans x 190 to 210, y 0 to 100 and z -10 to 10, so the spawn point 200,65,0 lies
        // inside with mob-spawning denied.
        run("region 190 0 -10 210 100 10 mob-spawning deny");
        // Each refused case here prints nothing and leaves the click uncancelled.
        assertEquals("", use("Max", 200));
        assertFalse(click.isCancelled());
        config().set("creepers.powered.enabled", false);
        assertEquals("", use("Max", 100));
        assertFalse(click.isCancelled());
        // A plain egg without the plug-in's name and lore is left alone.
        Bukkit.getPlayer("Max").getInventory().setItemInMainHand(new ItemStack(Material.MONSTER_EGG));
        assertEquals("", use("Max", 100));
        assertFalse(click.isCancelled());
    }

    @Test
    void giganticBlastIsReplacedAndTacticalBreaksOnlySpawners() throws Exception {
        run("join Eve");
        run("customcreepers gigantic Eve 1");
        run("set 500 64 0 STONE");
        // The creeper spawns at 500,65,0, one above the stone; explode uses power 3, and endsWith
        // holds only if the last explosion printed has power 16 and breaks that stone.
        assertTrue(run("explode " + spawned(use("Eve", 500)).getEntityId()).endsWith("power 16.0\nbroke STONE at 500.0,64.0,0.0\n"));
        run("customcreepers tactical Eve 1");
        run("set 600 64 0 STONE");
        run("set 601 64 0 MOB_SPAWNER");
        // Stone at 600,64,0 is 1 away and the spawner at 601,64,0 about 1.41 away, both within
        // power 3, yet only the spawner turns to AIR.
        assertFalse(run("explode " + spawned(use("Eve", 600)).getEntityId()).contains("broke STONE"));
        assertEquals(Material.AIR, block(601).getType());
    }

    @Test
    void spawnerInABlastDropsAtChance100() throws Exception {
        config().set("chances.universal", 100);
        run("set 700 64 0 MOB_SPAWNER zombie");
        assertTrue(run("tnt Steve 701 64 0").contains("dropped MOB_SPAWNER x1, durability 0, name 'Zombie Spawner', lore null at 700.0,64.0,0.0"));
    }

    @Test
    void dropChanceRules() throws Exception {
        config().set("chances.universal", 100);
        // Cow's own chance of 0 overrides the universal 100, so the tnt drops nothing; lucky's
        // boost of 100 then makes the cow spawner drop, and gigantic's decrease of 100 stops the
        // pig's.
        config().set("chances.mobs.cow", 0);
        config().set("creepers.lucky.chance-boost", 100);
        config().set("creepers.gigantic.chance-decrease", 100);
        run("set 800 64 0 MOB_SPAWNER cow");
        assertFalse(run("tnt Steve 800 64 0").contains("dropped"));
        run("join Lu");
        run("customcreepers lucky Lu 1");
        run("set 900 64 0 MOB_SPAWNER cow");
        assertTrue(run("explode " + spawned(use("Lu", 900)).getEntityId()).contains("dropped MOB_SPAWNER"));
        run("customcreepers gigantic Lu 1");
        run("set 1000 64 0 MOB_SPAWNER pig");
        assertFalse(run("explode " + spawned(use("Lu", 1000)).getEntityId()).contains("dropped"));
        // With SilkSpawners' permissionExplode on, Steve's tnt drops nothing.
        silkSpawners().set("permissionExplode", true);
        run("set 1100 64 0 MOB_SPAWNER pig");
        assertFalse(run("tnt Steve 1100 64 0").contains("dropped"));
        // A createExplosion with no source, a block explosion, drops nothing while
        // permissionExplode is still on, even with SilkSpawners' own chance at 100.
        silkSpawners().set("explosionDropChance", 100);
        run("set 1200 64 0 MOB_SPAWNER pig");
        assertFalse(out(() -> {
            world().createExplosion(new Location(world(), 1200, 64, 0), 1);
            return null;
        }).contains("dropped"));
    }
}
