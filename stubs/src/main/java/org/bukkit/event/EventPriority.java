// Bukkit API stand-in, not the real one: not used to order listeners.
package org.bukkit.event;

public enum EventPriority {
    NORMAL, HIGH
}
