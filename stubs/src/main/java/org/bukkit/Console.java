// The stand-in server's console: loads the stand-in plug-ins and each plugin.yml on the class path, then runs lines from standard input.
package org.bukkit;

import com.sk89q.worldguard.bukkit.WGBukkit;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.flags.DefaultFlag;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;

import de.dustplanet.silkspawners.SilkSpawners;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Console {

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%6$s%n");
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        Server server = Bukkit.getServer();
        server.mainThread.submit(() -> {
            boot(args.length == 0 ? new String[] {"SilkSpawners", "WorldGuard", "WorldEdit"} : args);
            return null;
        }).get();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            String command = line;
            server.mainThread.submit(() -> run(command)).get();
        }
        server.mainThread.submit(() -> server.getPluginManager().getPlugins().forEach(server.getPluginManager()::disablePlugin)).get();
    }

    public static void boot(String... standIns) throws Exception {
        PluginManager manager = Bukkit.getServer().getPluginManager();
        for (String name : standIns) {
            // Any name other than SilkSpawners or WorldGuard becomes a bare JavaPlugin, so
            // WorldEdit only makes a plugin of that name exist; Bukkit instead loads each plugin
            // from a jar in its plugins folder.
            JavaPlugin plugin = name.equals("SilkSpawners") ? new SilkSpawners() : name.equals("WorldGuard") ? new WorldGuardPlugin() : new JavaPlugin();
            YamlConfiguration description = new YamlConfiguration();
            description.set("name", name);
            plugin.init(description);
            manager.addPlugin(plugin);
        }
        for (URL url : Collections.list(Console.class.getClassLoader().getResources("plugin.yml"))) {
            YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8));
            JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
            plugin.init(description);
            manager.addPlugin(plugin);
        }
        // Enables plugins with no ordering by their depend or softdepend entries, unlike Bukkit's
        // loader, which sorts plugins by those entries before loading them.
        for (JavaPlugin plugin : manager.getPlugins()) {
            manager.enablePlugin(plugin);
        }
    }

    // Runs one console line; call it on the main thread.
    public static void run(String line) {
        Server server = Bukkit.getServer();
        World world = server.getWorld();
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "" -> { }
                case "join" -> server.join(words[1]);
                case "as" -> server.dispatchCommand(server.getPlayer(words[1]), line.trim().split(" +", 3)[2]);
                case "inv" -> {
                    ItemStack[] contents = server.getPlayer(words[1]).getInventory().getContents();
                    for (int slot = 0; slot < contents.length; slot++) {
                        if (contents[slot] != null && contents[slot].getType() != Material.AIR) {
                            System.out.println("slot " + slot + ": " + contents[slot]);
                        }
                    }
                }
                case "set" -> {
                    Block block = world.getBlockAt(at(words, 1));
                    block.setType(Material.valueOf(words[4].toUpperCase()));
                    if (words.length > 5) {
                        block.setSpawnedType(words[5].toLowerCase());
                    }
                }
                case "use" -> {
                    Player player = server.getPlayer(words[1]);
                    server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK,
                        player.getInventory().getItemInMainHand(), world.getBlockAt(at(words, 2))));
                }
                case "explode" -> {
                    Entity entity = world.getEntity(Integer.parseInt(words[1]));
                    world.explode(entity, entity.getLocation(), 3);
                }
                case "tnt" -> {
                    TNTPrimed tnt = world.spawn(at(words, 2), TNTPrimed.class);
                    tnt.setSource(server.getPlayer(words[1]));
                    world.explode(tnt, tnt.getLocation(), 4);
                }
                case "region" -> {
                    ProtectedCuboidRegion region = new ProtectedCuboidRegion(at(words, 1), at(words, 4));
                    region.setFlag(Arrays.stream(DefaultFlag.flagsList).filter(flag -> flag.getName().equals(words[7])).findFirst().orElseThrow(),
                        StateFlag.State.valueOf(words[8].toUpperCase()));
                    WGBukkit.getPlugin().getRegionManager(world).addRegion(region);
                }
                default -> server.dispatchCommand(server.getConsoleSender(), line);
            }
        } catch (RuntimeException e) {
            System.out.println("error: " + e);
        }
    }

    private static Location at(String[] words, int first) {
        return new Location(Bukkit.getServer().getWorld(), Double.parseDouble(words[first]), Double.parseDouble(words[first + 1]), Double.parseDouble(words[first + 2]));
    }
}
