// Stand-in for the Minecraft server: one world, online players, plug-ins, commands and the main thread.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    public final ScheduledExecutorService mainThread = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "Server thread");
        thread.setDaemon(true);
        return thread;
    });
    private final PluginManager pluginManager = new PluginManager();
    private final World world = new World();
    private final Map<String, Player> players = new HashMap<>();
    private final CommandSender console = () -> "CONSOLE";

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public World getWorld() {
        return world;
    }

    public String getVersion() {
        return "git-Bukkit-1.12.2 (MC: 1.12.2)";
    }

    /**
     * Exact, case-sensitive lookup, unlike Bukkit's getPlayer, which also matches a name prefix
     * ignoring case.
     */
    public Player getPlayer(String name) {
        return players.get(name);
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public void join(String name) {
        Player player = new Player(name);
        player.spawn(0, new Location(world, 0, 64, 0));
        players.put(name, player);
        System.out.println(name + " joined the game");
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        for (JavaPlugin plugin : pluginManager.getPlugins()) {
            PluginCommand command = plugin.isEnabled() ? plugin.getCommand(words[0].toLowerCase()) : null;
            if (command != null && command.getExecutor() != null) {
                // Calls the executor directly, so plugin.yml permissions go unchecked and a false
                // result sends no usage message, unlike Bukkit's PluginCommand.
                return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        }
        sender.sendMessage("Unknown command: " + words[0]);
        return false;
    }
}
