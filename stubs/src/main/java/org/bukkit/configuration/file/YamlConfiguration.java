// Stand-in for Bukkit's YamlConfiguration: loads through org.bspfsystems:yamlconfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.Reader;

public class YamlConfiguration extends FileConfiguration {
    public YamlConfiguration() {
        super(new org.bspfsystems.yamlconfiguration.file.YamlConfiguration());
    }

    private YamlConfiguration(org.bspfsystems.yamlconfiguration.file.YamlConfiguration yaml) {
        super(yaml);
    }

    public static YamlConfiguration loadConfiguration(File file) {
        return !file.exists() ? new YamlConfiguration() : new YamlConfiguration(org.bspfsystems.yamlconfiguration.file.YamlConfiguration.loadConfiguration(file));
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        return new YamlConfiguration(org.bspfsystems.yamlconfiguration.file.YamlConfiguration.loadConfiguration(reader));
    }
}
