// Bukkit API stand-in, not the real one: a player known by name, online or not.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class OfflinePlayer {

    private final String name;
    boolean online;

    protected OfflinePlayer(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    // A name has the same UUID in every run, so a saved spawn finds its player.
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    public boolean isOnline() {
        return online;
    }

}
