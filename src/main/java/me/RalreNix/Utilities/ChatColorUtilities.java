/*
 * Static chat-formatting helpers: bold and underline return a colour code followed by a format
 * code, e.g. bold(RED) yields the RED code then the BOLD code.
 */
package me.RalreNix.Utilities;

import org.bukkit.ChatColor;

public class ChatColorUtilities {

    private ChatColorUtilities() {}

    public static String colorize(String text) {
        return text.replace('&', ChatColor.COLOR_CHAR);
    }

    /**
     * Only the '&' is removed, so "&aHi" becomes "aHi".
     */
    public static String uncolorize(String text) {
        return text.replace("&", "");
    }

    public static String bold(ChatColor color) {
        return color + ChatColor.BOLD.toString();
    }

    public static String underline(ChatColor color) {
        return color + ChatColor.UNDERLINE.toString();
    }

}
