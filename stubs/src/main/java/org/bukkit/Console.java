// Stand-in for the Minecraft server, not the real one: loads the plug-in that plugin.yml names, then
// runs the console lines the README lists until "stop".
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public final class Console {

    private Console() {}

    // The server's folder is the current one unless an argument names another.
    public static void main(String[] args) throws Exception {
        // Only the plug-in whose plugin.yml is on the class path is loaded, while a real server
        // loads each plug-in jar in its plugins folder.
        JavaPlugin plugin = JavaPlugin.load(new File(args.length > 0 ? args[0] : ".", "plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            String[] words = line.trim().split(" +");
            try {
                if (words[0].startsWith("/")) {
                    run(plugin, message -> System.out.println("[to console] " + message), words, 0);
                    continue;
                }
                // Any name sends the command as that player, joined or not, whereas a real server
                // takes commands only from online players.
                if (words[1].startsWith("/")) {
                    run(plugin, Bukkit.getOfflinePlayer(words[0]), words, 1);
                    continue;
                }
                Player player = Bukkit.getOfflinePlayer(words[1]);
                if (words[0].equals("join")) {
                    ((OfflinePlayer) player).online = true;
                    Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
                    System.out.println(player.getName() + " stands at " + player.getLocation());
                } else if (words[0].equals("quit")) {
                    ((OfflinePlayer) player).online = false;
                } else if (words[0].equals("perm")) {
                    player.addPermission(words[2]);
                } else if (words[0].equals("tp")) {
                    player.teleport(new Location(words[2], Double.parseDouble(words[3]),
                            Double.parseDouble(words[4]), Double.parseDouble(words[5])));
                } else {
                    System.out.println("Unknown line: " + line);
                }
            } catch (RuntimeException exception) {
                System.out.println("Could not run " + line + ": " + exception);
            }
        }
        Bukkit.getPluginManager().disablePlugin(plugin);
    }

    private static void run(JavaPlugin plugin, CommandSender sender, String[] words, int at) {
        String label = words[at].substring(1);
        PluginCommand command = plugin.getCommand(label);
        if (command == null)
            System.out.println("Unknown command: /" + label);
        else
            command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
    }

}
