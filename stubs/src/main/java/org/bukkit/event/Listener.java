// Bukkit API stand-in, not the real one: a holder of @EventHandler methods.
package org.bukkit.event;

public interface Listener {
}
