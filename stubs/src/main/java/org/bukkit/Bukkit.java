// Bukkit API stand-in, not the real one: the server's players and plug-in manager.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    private static final Map<String, Player> players = new HashMap<>();
    private static final PluginManager pluginManager = new PluginManager();

    private Bukkit() {}

    // One player for each name, seen or not.
    public static Player getOfflinePlayer(String name) {
        return players.computeIfAbsent(name, Player::new);
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static Logger getLogger() {
        return Logger.getLogger("Minecraft");
    }

}
