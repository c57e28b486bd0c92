// Bukkit API stand-in, not the real one: a YAML file's top-level keys, by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {

    private final Map<String, Object> values = new LinkedHashMap<>();

    // A missing or empty file loads as an empty configuration.
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (!file.exists())
            return config;
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            Map<?, ?> map = new Yaml().load(reader);
            if (map != null)
                map.forEach((key, value) -> config.set(String.valueOf(key), value instanceof Map
                        && "Location".equals(((Map<?, ?>) value).get("==")) ? Location.deserialize((Map<?, ?>) value) : value));
        } catch (IOException exception) {
            // An unreadable file throws here, while Bukkit's loadConfiguration logs the error and
            // returns the configuration.
            throw new UncheckedIOException(exception);
        }
        return config;
    }

    public Map<String, Object> getValues(boolean deep) {
        return new LinkedHashMap<>(values);
    }

    // A new set, so keys may be removed while it is iterated.
    public Set<String> getKeys(boolean deep) {
        return new LinkedHashSet<>(values.keySet());
    }

    /**
     * The path is one flat top-level key here; Bukkit splits dotted paths into nested sections.
     */
    public void set(String path, Object value) {
        if (value == null)
            values.remove(path);
        else
            values.put(path, value);
    }

    public void save(File file) throws IOException {
        Map<String, Object> map = new LinkedHashMap<>();
        values.forEach((key, value) -> map.put(key, value instanceof Location ? ((Location) value).serialize() : value));
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = Files.newBufferedWriter(file.toPath())) {
            new Yaml(options).dump(map, writer);
        }
    }

}
