// Bukkit API stand-in, not the real one: a command that plugin.yml declares.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginCommand extends Command {

    private final JavaPlugin plugin;
    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(JavaPlugin plugin, String usage) {
        this.plugin = plugin;
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    // When the executor returns false the sender also gets the usage from plugin.yml.
    public void execute(CommandSender sender, String label, String[] args) {
        if (!plugin.isEnabled())
            sender.sendMessage("Cannot run /" + label + ": the plug-in is disabled.");
        else if (!executor.onCommand(sender, this, label, args))
            sender.sendMessage(usage);
    }

}
