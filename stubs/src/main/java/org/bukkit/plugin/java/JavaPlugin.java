// Stand-in for Bukkit's JavaPlugin: a plug-in described by its plugin.yml, with its data folder plugins/<name>/.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class JavaPlugin {
    private FileConfiguration description;
    private boolean enabled;
    private FileConfiguration config;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    /**
     * Returns the first loaded plug-in that is an instance of type, or null; Bukkit finds the
     * plug-in through the class's loader and throws rather than returning null.
     */
    public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
        for (JavaPlugin plugin : Bukkit.getServer().getPluginManager().getPlugins()) {
            if (type.isInstance(plugin)) {
                return type.cast(plugin);
            }
        }
        return null;
    }

    public void init(FileConfiguration description) {
        this.description = description;
    }

    public String getName() {
        return description.getString("name");
    }

    public List<String> getSoftDepend() {
        return description.getStringList("softdepend");
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    /**
     * A plain java.util.logging logger named after the plug-in; Bukkit's plug-in logger also puts
     * the name in front of each message.
     */
    public Logger getLogger() {
        return Logger.getLogger(getName());
    }

    public PluginCommand getCommand(String name) {
        return description.contains("commands." + name) ? commands.computeIfAbsent(name, PluginCommand::new) : null;
    }

    public File getDataFolder() {
        return new File("plugins", getName());
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
        InputStream defaults = getResource("config.yml");
        if (defaults != null) {
            config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
        }
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(getDataFolder(), "config.yml"));
        } catch (IOException e) {
            getLogger().log(Level.SEVERE, "Could not save config.yml", e);
        }
    }

    public void saveDefaultConfig() {
        saveResource("config.yml", false);
    }

    public void saveResource(String path, boolean replace) {
        File file = new File(getDataFolder(), path);
        // An existing file is kept silently when replace is false; Bukkit logs a warning that it
        // already exists.
        if (file.exists() && !replace) {
            return;
        }
        InputStream in = getResource(path);
        if (in == null) {
            throw new IllegalArgumentException("The embedded resource '" + path + "' cannot be found");
        }
        file.getParentFile().mkdirs();
        try (in) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            getLogger().log(Level.SEVERE, "Could not save " + path, e);
        }
    }

    // Reads this plug-in's own jar or classes folder only.
    public InputStream getResource(String name) {
        URL own = getClass().getProtectionDomain().getCodeSource().getLocation();
        return new URLClassLoader(new URL[] {own}, null).getResourceAsStream(name);
    }
}
