// Bukkit API stand-in, not the real one: a plug-in, loaded as plugin.yml describes it.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    private final Map<String, PluginCommand> commands = new HashMap<>();
    private File dataFolder;
    private boolean enabled;

    // Creates and enables the main class that plugin.yml names, with its folder and commands.
    @SuppressWarnings("unchecked")
    public static JavaPlugin load(File pluginsFolder) throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
        plugin.dataFolder = new File(pluginsFolder, (String) description.get("name"));
        ((Map<String, Map<String, String>>) description.get("commands")).forEach((name, command) ->
                plugin.commands.put(name, new PluginCommand(plugin, command.get("usage"))));
        plugin.setEnabled(true);
        return plugin;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public boolean isEnabled() {
        return enabled;
    }

    // Enabled from just before onEnable, so a disable from inside it runs onDisable.
    public final void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) onEnable(); else onDisable();
        }
    }

    public void onEnable() {}

    public void onDisable() {}

}
