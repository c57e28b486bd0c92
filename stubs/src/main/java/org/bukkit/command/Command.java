// Bukkit API stand-in, not the real one: a command a sender can type.
package org.bukkit.command;

public abstract class Command {
}
