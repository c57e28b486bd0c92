// Bukkit API stand-in, not the real one: the plug-ins' listeners.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private final Map<Listener, JavaPlugin> listeners = new LinkedHashMap<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.put(listener, plugin);
    }

    public void disablePlugin(JavaPlugin plugin) {
        plugin.setEnabled(false);
    }

    // Hands the event to the @EventHandler methods that take it, of enabled plug-ins' listeners.
    public void callEvent(Object event) throws ReflectiveOperationException {
        for (Map.Entry<Listener, JavaPlugin> entry : listeners.entrySet())
            if (entry.getValue().isEnabled())
                for (Method method : entry.getKey().getClass().getMethods())
                    if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
                        method.invoke(entry.getKey(), event);
    }

}
