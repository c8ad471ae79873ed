// Stand-in for the SilkSpawners plug-in: its config.yml (none bundled) and its mobs.yml.
package de.dustplanet.silkspawners;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class SilkSpawners extends JavaPlugin {
    private FileConfiguration mobs;

    @Override
    public void onEnable() {
        saveResource("mobs.yml", false);
        mobs = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "mobs.yml"));
    }

    public FileConfiguration getMobs() {
        return mobs;
    }
}
