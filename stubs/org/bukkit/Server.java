// Stand-in for the Minecraft server, which cannot be had here: a console program that does the server's part.
// It loads the plug-in that plugin.yml names, enables it, passes players' commands and clicks to it, runs its
// scheduled tasks 20 ticks a second, and prints what the players would see. Type on standard input:
//   op NAME                  that player becomes an operator
//   NAME /rafflebox ARGS...  that player types a command
//   NAME click SLOT          that player clicks a slot of the inventory open for them
//   stop                     disables the plug-in and exits, as the end of input does
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Set<String> operators = new HashSet<>();
    private final Map<String, String> permissionDefaults = new HashMap<>();
    private final PrintStream out;
    private final JavaPlugin plugin;
    private final String pluginName;

    // Loads and enables the plug-in of plugin.yml on the classpath, with its data folder in pluginsFolder.
    @SuppressWarnings("unchecked")
    public Server(File pluginsFolder, PrintStream out) throws ReflectiveOperationException {
        this.out = out;
        Bukkit.setServer(this);
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        pluginName = (String) description.get("name");
        Map<String, Command> commands = new HashMap<>();
        ((Map<String, Map<String, Object>>) description.get("commands"))
                .forEach((name, values) -> commands.put(name, new Command(name, (String) values.get("usage"))));
        ((Map<String, Map<String, Object>>) description.get("permissions"))
                .forEach((name, values) -> permissionDefaults.put(name, String.valueOf(values.get("default"))));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        pluginsFolder.mkdirs();
        plugin.init(new File(pluginsFolder, pluginName), commands);
        pluginManager.addPlugin(pluginName, plugin);
        print("Enabling " + pluginName + " v" + description.get("version"));
        // onLoad is never called before this, unlike on a server.
        plugin.onEnable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public int broadcastMessage(String message) {
        print("[broadcast] " + ChatColor.stripColor(message));
        players.values().forEach(player -> player.sendMessage(message));
        return players.size();
    }

    // A permission's default in plugin.yml: true, false or op; one that plugin.yml does not declare is op only.
    public boolean hasPermission(String playerName, String permission) {
        String value = permissionDefaults.getOrDefault(permission, "op");
        // Only op and true grant; a default of not op, which a server gives to non-operators,
        // denies everyone here.
        return value.equals("op") ? operators.contains(playerName) : value.equals("true");
    }

    public void print(String line) {
        out.println(line);
    }

    // One line of the console, as described at the top.
    public void handle(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            if (words.length == 2 && words[0].equals("op")) {
                operators.add(words[1]);
                print("Made " + words[1] + " a server operator");
            } else if (words.length > 1 && words[1].startsWith("/")) {
                command(player(words[0]), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
            } else if (words.length == 3 && words[1].equals("click")) {
                Player player = player(words[0]);
                InventoryView view = player.getOpenInventory();
                if (view == null) {
                    print("[" + words[0] + "] has no inventory open");
                } else {
                    pluginManager.callEvent(new InventoryClickEvent(view, player, view.getItem(Integer.parseInt(words[2]))));
                }
            } else {
                print("Type: op NAME | NAME /rafflebox ARGS... | NAME click SLOT | stop");
            }
        } catch (RuntimeException exception) {
            print("Could not read \"" + line + "\": " + exception);
        }
    }

    private void command(Player player, String label, String[] args) {
        Command command = plugin.getCommand(label);
        if (command == null) {
            player.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            command.execute(player, label, args);
        } catch (Throwable throwable) {
            Bukkit.getLogger().log(Level.SEVERE, "Unhandled exception executing command '" + label + "' in plugin " + pluginName, throwable);
            player.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
        }
    }

    private Player player(String name) {
        return players.computeIfAbsent(name, key -> new Player(key, this));
    }

    public void disable() {
        print("Disabling " + pluginName);
        // Tasks and listeners stay registered, unlike a server, which cancels and removes them on
        // disable.
        plugin.onDisable();
    }

    // Commands and ticks run one at a time on one thread, as on a server's main thread.
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"), System.out);
        ScheduledExecutorService mainThread = Executors.newSingleThreadScheduledExecutor();
        mainThread.scheduleAtFixedRate(server.getScheduler()::tick, 50, 50, TimeUnit.MILLISECONDS);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null && !line.trim().equals("stop"); line = input.readLine()) {
            String consoleLine = line;
            mainThread.submit(() -> server.handle(consoleLine)).get();
        }
        mainThread.submit(server::disable).get();
        mainThread.shutdown();
    }
}
