// Stand-in for Bukkit's FileConfiguration: hands the YAML and path work on to org.bspfsystems:yamlconfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Set;

import org.bspfsystems.yamlconfiguration.configuration.ConfigurationSection;
import org.bspfsystems.yamlconfiguration.configuration.InvalidConfigurationException;

/**
 * Unlike Bukkit, getConfigurationSection returns the org.bspfsystems ConfigurationSection and load
 * throws that library's InvalidConfigurationException rather than Bukkit's types, and setDefaults
 * accepts only another FileConfiguration.
 */
public class FileConfiguration {
    protected final org.bspfsystems.yamlconfiguration.file.YamlConfiguration yaml;

    protected FileConfiguration(org.bspfsystems.yamlconfiguration.file.YamlConfiguration yaml) {
        this.yaml = yaml;
    }

    public class Options {
        public Options copyDefaults(boolean value) {
            yaml.getOptions().setCopyDefaults(value);
            return this;
        }
    }

    public Options options() {
        return new Options();
    }

    public void setDefaults(FileConfiguration defaults) {
        yaml.setDefaults(defaults.yaml);
    }

    public boolean contains(String path) {
        return yaml.contains(path);
    }

    public Object get(String path) {
        return yaml.get(path);
    }

    public void set(String path, Object value) {
        yaml.set(path, value);
    }

    public int getInt(String path) {
        return yaml.getInt(path);
    }

    public int getInt(String path, int def) {
        return yaml.getInt(path, def);
    }

    public boolean getBoolean(String path, boolean def) {
        return yaml.getBoolean(path, def);
    }

    public String getString(String path) {
        return yaml.getString(path);
    }

    public String getString(String path, String def) {
        return yaml.getString(path, def);
    }

    public List<String> getStringList(String path) {
        return yaml.getStringList(path);
    }

    public Set<String> getKeys(boolean deep) {
        return yaml.getKeys(deep);
    }

    public ConfigurationSection getConfigurationSection(String path) {
        return yaml.getConfigurationSection(path);
    }

    public void save(File file) throws IOException {
        yaml.save(file);
    }

    public void load(File file) throws IOException, InvalidConfigurationException {
        yaml.load(file);
    }
}
