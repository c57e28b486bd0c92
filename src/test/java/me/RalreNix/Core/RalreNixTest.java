package me.RalreNix.Core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each run starts the stand-in server in a JVM of its own, as the README does.
class RalreNixTest {

    private static final String USAGE = "/js [set / view / delete] [player]";

    @TempDir
    File server;

    // What the server printed for the console lines, without colour codes.
    private String run(String... lines) throws Exception {
        // Starts org.bukkit.Console with this JVM's own java and class path, so the plug-in, the
        // stubs and plugin.yml are found; stderr is merged into the captured text.
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dfile.encoding=UTF-8",
                "-cp", System.getProperty("java.class.path"), "org.bukkit.Console", server.getPath())
                .redirectErrorStream(true).start();
        // Closing the writer ends the console's input, which ends its read loop even with no stop
        // line.
        try (Writer in = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8)) {
            in.write(String.join("\n", lines) + "\n");
        }
        try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
            // Reading to the end waits for the process to exit; each section sign and the
            // character after it are removed, so §aHi becomes Hi.
            return out.lines().collect(Collectors.joining("\n")).replaceAll("\u00A7.", "");
        }
    }

    private static void assertHas(String out, String... expected) {
        for (String text : expected)
            assertTrue(out.contains(text), out);
    }

    // The one start in this test's JVM.
    @Test
    void startRegistersTheCommandAndCreatesTheSpawnsFile() throws Exception {
        JavaPlugin plugin = JavaPlugin.load(server);
        // Here the @TempDir itself is the plug-ins folder, so the data folder sits directly under
        // it, unlike the console runs, which use its plugins subfolder.
        assertTrue(new File(server, "RalreNix/Players Spawns.yml").isFile());
        List<String> messages = new ArrayList<>();
        // A method-reference sender is not a Player, so the plug-in answers it as it answers the
        // console.
        plugin.getCommand("js").execute(messages::add, "js", new String[0]);
        assertTrue(messages.get(0).endsWith("Only players can execute this command."), messages.get(0));
    }

    @Test
    void setStoresTheSendersLocationAndALaterSetReplacesIt() throws Exception {
        // bob is online and carol never joined; bob's second set, made after alice moved to w 4 5
        // 6, replaces the first one at world 0 64 0, as his rejoin shows.
        assertHas(run("perm alice ralrenix.modify", "join bob", "alice /js set bob", "alice /js set carol",
                "tp alice w 4 5 6", "alice /js set bob", "quit bob", "join bob"), "bob's Next Join Spawn was set to your location.",
                "carol is offline, But their Next Login will be affected.", "bob stands at Location{world=w,x=4.0,y=5.0,z=6.0}");
    }

    @Test
    void viewShowsTheSpawnAndLeavesIt() throws Exception {
        assertHas(run("perm alice ralrenix.modify", "perm alice ralrenix.view", "tp alice w 1 2 3",
                "alice /js set bob", "alice /js view bob", "join bob"),
                "bob's Next Join Data: Location{world=w, x=1.0, y=2.0, z=3.0}", "bob stands at Location{world=w,x=1.0,y=2.0,z=3.0}");
    }

    @Test
    void deleteRemovesTheSpawn() throws Exception {
        assertHas(run("perm alice ralrenix.modify", "perm alice ralrenix.delete", "tp alice w 1 2 3",
                "alice /js set bob", "alice /js delete bob", "alice /js delete bob", "join bob"),
                "bob's spawn was deleted - So they will spawn normally.", "bob's Next Join Spawn was not yet(:[) changed!",
                "bob stands at Location{world=world,x=0.0,y=64.0,z=0.0}");
    }

    @Test
    void refusalsChangeNothing() throws Exception {
        String out = run("/js set bob", "alice /js set", "alice /js fly bob", "perm bob ralrenix.set",
                "perm bob ralrenix.view", "perm alice ralrenix.modify", "bob /js set carol", "alice /js view carol",
                "alice /js delete carol", "bob /js view carol");
        // A console refusal is followed by plugin.yml's usage; alice's missing player and unknown
        // action get the plug-in's own usage line first. Below, split with limit -1 keeps trailing
        // text, so three denials give four parts: bob's set, as he lacks modify, and alice's view
        // and delete.
        assertHas(out, "[to console] Only players can execute this command.\n[to console] " + USAGE,
                "[to alice] [RalreNix] Usage: " + USAGE + "\n[to alice] " + USAGE + "\n[to alice] [RalreNix] Usage: ",
                "carol's Next Join Spawn was not yet(:[) changed!");
        // "set" checks ralrenix.modify, "view" ralrenix.view and "delete" ralrenix.delete.
        assertEquals(3, out.split("You don't have enough permissions to execute this command.", -1).length - 1, out);
    }

    @Test
    void joinTeleportsOnce() throws Exception {
        assertHas(run("perm alice ralrenix.modify", "tp alice w 1 2 3", "alice /js set bob", "join bob",
                "tp bob w 7 8 9", "quit bob", "join bob"),
                "bob stands at Location{world=w,x=1.0,y=2.0,z=3.0}\nbob stands at Location{world=w,x=7.0,y=8.0,z=9.0}");
    }

    @Test
    void stopSavesTheSpawnsAndARestartLoadsThem() throws Exception {
        // Both runs share the @TempDir folder, so the second loads what the first left on disk.
        run("perm alice ralrenix.modify", "tp alice w 1 2 3", "alice /js set bob", "stop");
        assertHas(run("perm alice ralrenix.view", "alice /js view bob", "join bob"),
                "bob's Next Join Data: Location{world=w, x=1.0, y=2.0, z=3.0}", "bob stands at Location{world=w,x=1.0,y=2.0,z=3.0}");
    }

    @Test
    void aBadKeyOrValueDisablesThePluginAndLeavesTheFileAsItIs() throws Exception {
        run("perm alice ralrenix.modify", "alice /js set bob");
        Path spawns = new File(server, "plugins/RalreNix/Players Spawns.yml").toPath();
        String good = new String(Files.readAllBytes(spawns), StandardCharsets.UTF_8);
        // One key is not a UUID; the other is a UUID whose value is a string, not a location.
        for (String bad : new String[] {"not-a-uuid: 1\n", "00000000-0000-0000-0000-000000000000: hello\n"}) {
            Files.write(spawns, (bad + good).getBytes(StandardCharsets.UTF_8));
            String out = run("perm alice ralrenix.view", "alice /js view bob");
            assertHas(out, "[RalreNix] Players Spawns.yml was incorrectly edited! Disabling the Plugin...", "disabled");
            assertEquals(bad + good, new String(Files.readAllBytes(spawns), StandardCharsets.UTF_8));
        }
    }

}
