/*
 * Handles the /js command, which lets a player set, inspect or clear the location another player
 * is sent to on their next join. onCommand rejects non-player senders and malformed arguments,
 * then branches on the first argument, checks a permission node for that option, and works through
 * the SpawnsManager singleton keyed by the target's UUID. The view and delete options share
 * verifyTargetSpawn and differ only in the lookup they pass in: view reads the stored location,
 * while delete removes it.
 */
package me.RalreNix.Commands;

import java.util.Optional;
import java.util.UUID;
import java.util.function.Function;

import me.RalreNix.Core.RalreNix;
import me.RalreNix.Core.SpawnsManager;
import me.RalreNix.Utilities.ChatColorUtilities;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class JSCommands implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String commandName, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Only players can execute this command.");
            return false;
        }
        Player player = (Player)sender;
        // Exactly two arguments are needed, e.g. "/js set Steve", and the option is matched
        // case-insensitively, so "SET" passes; returning false also makes Bukkit show the
        // command's usage text.
        if (args.length != 2 || !isSupportedOption(args[0])) {
            RalreNix.sendErrorMessage(sender, ChatColor.RED + "Usage: /js [set / view / delete] [player]");
            return false;
        }
        String option = args[0];
        // The lookup is by name through getOfflinePlayer, so a target who is not online can still
        // be given a spawn, stored under that player's UUID.
        OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
        if (option.equalsIgnoreCase("set")) {
            if (!verifyOptionPermission(player, "modify")) {
                return false;
            }
            // The sender's current location replaces any spawn already stored for the target and
            // is applied only when the target next joins.
            SpawnsManager.getInstance().setNextJoinLocation(target, player.getLocation());
            // Both branches only change the message: an online target is not moved now but on
            // their next join.
            if (target.isOnline()) {
                RalreNix.sendMessage(player, ChatColor.YELLOW + target.getName() + ChatColor.WHITE
                        + "'s Next Join Spawn was set to" + ChatColor.GREEN + " your " + ChatColor.WHITE + "location.");
            } else {
                RalreNix.sendMessage(player, ChatColor.DARK_RED + target.getName() + ChatColor.RED
                        + " is " + ChatColor.DARK_RED + "offline" + ChatColor.DARK_RED + "," + ChatColorUtilities.bold(ChatColor.RED)
                        + " But " + ChatColor.RED + "their " + ChatColor.GREEN + ChatColorUtilities.underline(ChatColor.GREEN) + "Next Login"
                        + ChatColor.RED + " will be affected.");
            }
        } else if (option.equalsIgnoreCase("view")) {
            if (!verifyOptionPermission(player, "view")) {
                return false;
            }
            // viewNextJoinLocation leaves the entry in place, so viewing does not cancel the
            // spawn.
            Optional<Location> targetSpawn = verifyTargetSpawn(player, target, SpawnsManager.getInstance()::viewNextJoinLocation);
            if (targetSpawn.isPresent()) {
                // Add a space after every "," of Location#toString for readability.
                RalreNix.sendMessage(player, ChatColor.GREEN + target.getName() + ChatColor.WHITE
                        + "'s Next Join Data: " + ChatColor.YELLOW + targetSpawn.get().toString().replace(",", ", "));
            }
        } else if (option.equalsIgnoreCase("delete")) {
            if (!verifyOptionPermission(player, "delete")) {
                return false;
            }
            // getNextJoinLocation removes the entry as it reads it, so the lookup is the deletion,
            // and the success message appears only if something was removed.
            Optional<Location> targetSpawn = verifyTargetSpawn(player, target, SpawnsManager.getInstance()::getNextJoinLocation);
            if (targetSpawn.isPresent()) {
                RalreNix.sendMessage(player, ChatColor.YELLOW + target.getName() + ChatColor.WHITE + "'s spawn was "
                        + ChatColor.GREEN + "deleted" + ChatColor.WHITE + " - So they will spawn normally.");
            }
        }
        // True is returned for every handled option even when no spawn was found, because
        // verifyTargetSpawn has already sent its own error.
        return true;
    }

    private boolean isSupportedOption(String option) {
        return option.equalsIgnoreCase("set") || option.equalsIgnoreCase("view") || option.equalsIgnoreCase("delete");
    }

    private boolean verifyOptionPermission(Player player, String permission) {
        // The node is "ralrenix." plus the given word, so "set" checks
        // "ralrenix.modify".
        if (!player.hasPermission("ralrenix." + permission)) {
            player.sendMessage(ChatColor.RED + "You don't have enough permissions to execute this command.");
            return false;
        }
        return true;
    }

    /**
     * The lookup is passed in as a function so one method serves both view and delete; it sends an
     * error when the result is empty and returns the Optional unchanged.
     */
    private Optional<Location> verifyTargetSpawn(Player player, OfflinePlayer target, 
                                                 Function<UUID, Optional<Location>> spawnGetter) {
        Optional<Location> targetSpawn = spawnGetter.apply(target.getUniqueId());
        if (!targetSpawn.isPresent()) {
            RalreNix.sendErrorMessage(player, ChatColor.DARK_RED + target.getName() + ChatColor.RED
                    + "'s Next Join Spawn was not yet(:[) changed!");
        }
        return targetSpawn;
    }

}
