// Stand-in for the Bukkit API of a Minecraft server, which Maven Central does not serve: only what RaffleBox calls.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
