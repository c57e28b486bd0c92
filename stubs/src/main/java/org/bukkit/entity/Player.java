// Bukkit API stand-in, not the real one: a player who can be messaged and moved.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class Player extends OfflinePlayer implements CommandSender {

    private final Set<String> permissions = new HashSet<>();
    private Location location = new Location("world", 0, 64, 0);

    public Player(String name) {
        super(name);
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[to " + getName() + "] " + message);
    }

    /**
     * Only nodes given by addPermission count; Bukkit's hasPermission also applies each
     * permission's default, such as op.
     */
    public boolean hasPermission(String node) {
        return permissions.contains(node);
    }

    public void addPermission(String node) {
        permissions.add(node);
    }

    public Location getLocation() {
        return location;
    }

    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }

}
