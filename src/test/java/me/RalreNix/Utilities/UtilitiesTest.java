/*
 * Checks the colour helpers' output strings and ConfigFile: the same instance for the same name, a
 * saved value read back from disk, and a failed save reported on standard output.
 */
package me.RalreNix.Utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UtilitiesTest {

    @Test
    void colourHelpers() {
        assertEquals("\u00A7aHi", ChatColorUtilities.colorize("&aHi"));
        // Only the & signs are dropped, so the code letters a and b stay in the text.
        assertEquals("aHi b", ChatColorUtilities.uncolorize("&aHi &&b"));
        assertEquals("\u00A7c\u00A7l", ChatColorUtilities.bold(ChatColor.RED));
        assertEquals("\u00A7a\u00A7n", ChatColorUtilities.underline(ChatColor.GREEN));
    }

    @Test
    void configFiles(@TempDir File plugins) throws Exception {
        // The plug-ins folder is the @TempDir itself, so settings.yml lands in RalreNix under it.
        JavaPlugin.load(plugins);
        ConfigFile config = ConfigFile.getByName("settings");
        assertSame(config, ConfigFile.getByName("settings"));
        config.setAndSave("greeting", "hi");
        assertEquals("hi", YamlConfiguration.loadConfiguration(new File(plugins, "RalreNix/settings.yml")).getValues(false).get("greeting"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        ConfigFile broken = ConfigFile.getByName("broken");
        // A directory at broken.yml's path makes the save fail.
        broken.getFile().mkdir();
        broken.saveConfig();
        assertEquals("Could not save broken.yml!", out.toString().trim());
    }

}
