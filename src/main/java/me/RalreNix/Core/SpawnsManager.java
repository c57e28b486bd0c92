/*
 * Keeps per-player "next join" locations in memory and persists them in "Players Spawns.yml".
 * setup registers the join listener and loads the file into the map, and the command changes the
 * map at runtime. onJoin teleports a joining player to their entry and removes it, so each spawn
 * applies once. saveSpawnsInConfig rewrites the file from the map when the plugin is disabled.
 */
package me.RalreNix.Core;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import me.RalreNix.Utilities.ConfigFile;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class SpawnsManager implements Listener {

    private SpawnsManager() {}

    private static final SpawnsManager INSTANCE = new SpawnsManager();

    public static SpawnsManager getInstance() {
        return INSTANCE;
    }

    /**
     * Keyed by player UUID with one location per player, so a later set replaces the earlier one.
     */
    private Map<UUID, Location> modifiedSpawns = new HashMap<>();

    private ConfigFile spawnsFile = new ConfigFile("Players Spawns");

    private boolean loadFailed;

    public void setNextJoinLocation(OfflinePlayer player, Location location) {
        setNextJoinLocation(player.getUniqueId(), location);
    }

    public void setNextJoinLocation(UUID playerUUID, Location location) {
        modifiedSpawns.put(playerUUID, location);
    }

    /**
     * Remove-and-return makes the spawn single-use; both the join handler and the delete option go
     * through here.
     */
    public Optional<Location> getNextJoinLocation(UUID playerUUID) {
        return Optional.ofNullable(modifiedSpawns.remove(playerUUID));
    }

    public Optional<Location> viewNextJoinLocation(UUID playerUUID) {
        return Optional.ofNullable(modifiedSpawns.get(playerUUID));
    }

    @EventHandler(ignoreCancelled = true, priority = EventPriority.HIGH)
    public void onJoin(PlayerJoinEvent event) {
        final Player player = event.getPlayer();
        // A player with no entry is left where the server spawned them.
        getNextJoinLocation(player.getUniqueId()).ifPresent(player::teleport);
    }

    public void setup() {
        loadFailed = false;
        Bukkit.getPluginManager().registerEvents(this, RalreNix.getInstance());
        try {
            // If the config file was just created - there is nothing to load, so return.
            if (spawnsFile.createFileIfAbsent())
                return;
        } catch (IOException exception) {
            System.out.println(ChatColor.RED + "Could not create Players Spawns.yml!");
            return;
        }
        try {
            // getValues(false) yields only top-level keys; each must parse as a UUID and each
            // value must be a Location. A bad key throws IllegalArgumentException and a wrong
            // value ClassCastException, both caught below, and any entries read before the failure
            // stay in the map.
            spawnsFile.getConfig().getValues(false).forEach((stringUUID, spawn) -> {
                modifiedSpawns.put(UUID.fromString(stringUUID), (Location)spawn);
            });
        } catch (Exception exception) {
            // The flag stops the save in onDisable, which disablePlugin triggers, from overwriting
            // the file.
            loadFailed = true;
            Bukkit.getLogger().severe(ChatColor.RED + "[RalreNix] Players Spawns.yml " +
                    "was incorrectly edited! Disabling the Plugin...");
            Bukkit.getPluginManager().disablePlugin(RalreNix.getInstance());
        }
    }

    public void saveSpawnsInConfig() {
        // After a failed load the map holds only part of the file, so the file is left as it is.
        if (loadFailed)
            return;
        // Delete all the old data first, then re-input the data to avoid re-inputting the same data.
        for (String stringUUID : spawnsFile.getConfig().getKeys(false))
            spawnsFile.set(stringUUID, null);
        // Each location is written under its UUID string, the same layout setup reads back.
        modifiedSpawns.forEach((playerUUID, spawn) -> spawnsFile.getConfig().set(playerUUID.toString(), spawn));
        spawnsFile.saveConfig();
    }

}
