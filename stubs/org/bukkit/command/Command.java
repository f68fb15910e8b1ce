// Stand-in for the Bukkit API of a Minecraft server, which Maven Central does not serve: only what RaffleBox calls.
// One command that plugin.yml declares; the server runs it through execute, as it runs a PluginCommand.
package org.bukkit.command;

public class Command {
    private final String name;
    private final String usage;
    private CommandExecutor executor;

    public Command(String name, String usage) {
        this.name = name;
        this.usage = usage;
    }

    public String getName() {
        return name;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    // As on a server: an executor that answers false has the command's usage sent to the sender.
    public boolean execute(CommandSender sender, String label, String[] args) {
        // No permission test or fallback to the plugin, unlike PluginCommand.
        boolean success = executor.onCommand(sender, this, label, args);
        if (!success && usage != null && !usage.isEmpty()) {
            for (String line : usage.replace("<command>", label).split("\n")) {
                sender.sendMessage(line);
            }
        }
        return success;
    }
}
