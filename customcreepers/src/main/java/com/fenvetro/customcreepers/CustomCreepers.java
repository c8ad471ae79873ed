/*
 * Main plugin class that ties the configuration, the messages.yml file, the SilkSpawners hook, two
 * event listeners and the admin command together. On enable it writes the default config and
 * prepares messages. If SilkSpawners is loaded, it takes that plugin's instance, wraps it in
 * SilkUtil and zeroes its explosion drop chances so the listeners here decide spawner drops
 * instead. The listeners and the command receive this instance and read config, messages and the
 * SilkSpawners handle through its getters. Without SilkSpawners the plugin disables itself and
 * those handles stay null.
 */
package com.fenvetro.customcreepers;

import com.fenvetro.customcreepers.commands.CustomCreeperCommand;
import com.fenvetro.customcreepers.creepers.CreeperType;
import com.fenvetro.customcreepers.listeners.EntityListeners;
import com.fenvetro.customcreepers.listeners.SpawnerListeners;
import com.fenvetro.customcreepers.messages.Messages;

import de.dustplanet.silkspawners.SilkSpawners;
import de.dustplanet.util.SilkUtil;

import java.io.File;
import java.util.logging.Level;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class CustomCreepers extends JavaPlugin {

    private SilkSpawners silkSpawners;
    private SilkUtil silkUtil;

    private File messagesFile;
    private FileConfiguration messages;

    @Override
    public void onEnable() {
        // copyDefaults merges the bundled default keys into the loaded config, so keys missing
        // from an existing config.yml still resolve.
        getConfig().options().copyDefaults(true);
        saveDefaultConfig();

        initMessages();

        // The lookup is by plugin name, so it only shows that a plugin with that name is loaded.
        if (isSilkSpawners()) {
            silkSpawners = getPlugin(SilkSpawners.class);
            silkUtil = new SilkUtil(silkSpawners);

            getLogger().log(Level.INFO, "Successfully hooked into SilkSpawners!");
            // Must run after silkSpawners is assigned, because setChances dereferences it.
            setChances();
        } else {
            getLogger().log(Level.WARNING, "Cannot locate SilkSpawners. Please install it and restart the server.");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }

        getServer().getPluginManager().registerEvents(new EntityListeners(this), this);
        getServer().getPluginManager().registerEvents(new SpawnerListeners(this), this);
        getCommand("customcreepers").setExecutor(new CustomCreeperCommand(this));
    }

    @Override
    public void onDisable() {
        silkSpawners = null;
        silkUtil = null;
    }

    public FileConfiguration getMessages() {
        return messages;
    }

    public void saveMessages() {
        try {
            messages.save(messagesFile);
        } catch (Exception e) {
            getLogger().log(Level.WARNING, "Could not save messages.yml. Contact DevExample on Spigot if this problem persists.");
        }
    }

    public void reloadMessages() {
        try {
            // Loading and then saving writes the parsed file back out. Messages.load is reached
            // only if both succeed; any failure skips it and only logs a warning.
            messages.load(messagesFile);
            messages.save(messagesFile);
            Messages.load();
        } catch (Exception e) {
            getLogger().log(Level.WARNING, "Could not reload messages.yml. Contact DevExample on Spigot if this problem persists.");
        }
    }

    /**
     * Sets the global SilkSpawners explosionDropChance to 0 and saves that config only when the
     * value differs. It then clears and saves per-mob explosionDropChance entries for each mob
     * key. The zero global value is what isOverriding tests later.
     */
    public void setChances() {
        if (silkSpawners.getConfig().getInt("explosionDropChance", 100) != 0) {
            silkSpawners.getConfig().set("explosionDropChance", 0);
            silkSpawners.saveConfig();
        }
        for (String mobID : silkSpawners.getMobs().getKeys(false)) {
            if (silkSpawners.getConfig().get("mobs." + mobID + ".explosionDropChance") != null) {
                silkSpawners.getConfig().set("mobs." + mobID + ".explosionDropChance", null);
                silkSpawners.saveConfig();
            }
        }
        getLogger().log(Level.INFO, "SilkSpawner chances have been reset. CustomCreepers will now manage them.");
    }

    public boolean isSilkSpawners() {
        return getServer().getPluginManager().getPlugin("SilkSpawners") != null;
    }

    public boolean isWorldGuard() {
        return getServer().getPluginManager().getPlugin("WorldGuard") != null && getServer().getPluginManager().getPlugin("WorldEdit") != null;
    }

    public SilkSpawners getSilkSpawners() {
        return silkSpawners;
    }

    public SilkUtil getSilkUtil() {
        return silkUtil;
    }

    /**
     * Reads SilkSpawners' config with a default of 100, so a missing key counts as not overriding.
     * For example, after setChances the value is 0 and this returns true.
     */
    public boolean isOverriding() {
        return silkSpawners.getConfig().getInt("explosionDropChance", 100) == 0;
    }

    public boolean isCreeperEnabled(CreeperType type) {
        // The key is built from the lowercased constant name, so GIGANTIC reads
        // creepers.gigantic.enabled. A missing key defaults to enabled.
        return getConfig().getBoolean("creepers." + type.name().toLowerCase() + ".enabled", true);
    }

    private void initMessages() {
        messagesFile = new File(getDataFolder(), "messages.yml");
        try {
            // The bundled messages.yml is copied only when the file is absent, so an existing
            // edited file is never replaced.
            if (!messagesFile.exists()) {
                messagesFile.createNewFile();
                saveResource("messages.yml", true);
            }
            new BukkitRunnable() {
                public void run() {
                    Messages.load();
                }
            }.runTaskLater(this, 30L);
        } catch (Exception exception) {}
        messages = YamlConfiguration.loadConfiguration(messagesFile);
        reloadMessages();
    }
}
