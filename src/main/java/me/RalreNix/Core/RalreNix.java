/*
 * Plugin entry point: on enable it stores itself in a static field, binds /js to JSCommands and
 * sets up SpawnsManager, and on disable it writes the stored spawns back to disk.
 */
package me.RalreNix.Core;

import me.RalreNix.Commands.JSCommands;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class RalreNix extends JavaPlugin {

    private static RalreNix INSTANCE;

    @Override
    public void onEnable() {
        // This must run before SpawnsManager is first used, because that class eagerly builds a
        // ConfigFile whose static block and constructor call getInstance().
        INSTANCE = this;
        // Register Commands
        getCommand("js").setExecutor(new JSCommands());
        // Register Events
        SpawnsManager.getInstance().setup();
    }

    @Override
    public void onDisable() {
        SpawnsManager.getInstance().saveSpawnsInConfig();
    }

    public static RalreNix getInstance() {
        return INSTANCE;
    }

    public static void sendMessage(CommandSender sender, String message) {
        sender.sendMessage(ChatColor.WHITE + "[" + ChatColor.GOLD + "RalreNix" + ChatColor.WHITE + "] " + message);
    }

    public static void sendErrorMessage(CommandSender sender, String message) {
        sender.sendMessage(ChatColor.RED + "[" + ChatColor.GOLD + "RalreNix" + ChatColor.RED + "] " + message);
    }

}
