// Bukkit API stand-in, not the real one: the colour and format codes in use.
package org.bukkit;

public enum ChatColor {

    DARK_RED('4'), GOLD('6'), GREEN('a'), RED('c'), YELLOW('e'), WHITE('f'), BOLD('l'), UNDERLINE('n');

    public static final char COLOR_CHAR = '\u00A7';

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return new String(new char[] {COLOR_CHAR, code});
    }

}
