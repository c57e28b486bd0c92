/*
 * Wraps one YAML file in the plugin's data folder. The constructor resolves "<name>.yml", loads it
 * into a YamlConfiguration and registers the instance in a static map keyed by name. set changes
 * only the in-memory config, which reaches disk through saveConfig; that method prints a message
 * on an IOException instead of throwing.
 */
package me.RalreNix.Utilities;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import me.RalreNix.Core.RalreNix;

import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigFile {

    static {
        // If the folder doesn't exist - create it.
        if (!RalreNix.getInstance().getDataFolder().exists())
            RalreNix.getInstance().getDataFolder().mkdirs();
    }

    private File file;
    private YamlConfiguration config;

    private static Map<String, ConfigFile> configByName = new HashMap<>();

    public ConfigFile(String fileName) {
        this.file = new File(RalreNix.getInstance().getDataFolder(), fileName + ".yml");
        this.config = YamlConfiguration.loadConfiguration(this.file);
        // A second ConfigFile with the same name replaces the earlier map entry.
        configByName.put(fileName, this);
    }

    public File getFile() {
        return this.file;
    }

    public YamlConfiguration getConfig() {
        return this.config;
    }

    public void set(String path, Object value) {
        this.config.set(path, value);
    }

    public void setAndSave(String path, Object value) {
        set(path, value);
        saveConfig();
    }

    public void saveConfig() {
        try {
            this.config.save(this.file);
        } catch (IOException exception) {
            System.out.println(String.format("Could not save %s!", this.file.getName()));
        }
    }

    /**
     * Returns true only when it created the file, which tells the caller there is nothing to load.
     */
    public boolean createFileIfAbsent() throws IOException {
        if (this.file.exists()) return false;
        this.file.createNewFile();
        return true;
    }

    /**
     * Returns the registered instance for this name, or builds and registers a new one.
     */
    public static ConfigFile getByName(String fileName) {
        ConfigFile config = configByName.get(fileName);
        return config != null ? config : new ConfigFile(fileName);
    }

}
