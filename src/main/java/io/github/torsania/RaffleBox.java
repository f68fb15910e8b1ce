/*
 * Plugin entry point that holds the state shared across the plugin, namely the raffle list and the
 * GUI inventory, and connects the scheduler, the click listener, the command executor and the data
 * file. Data is loaded on enable and saved on both enable and disable.
 */
package io.github.torsania;

import io.github.torsania.CommandHandlers.RaffleBoxCommand;
import io.github.torsania.EventHandlers.InventoryClick;
import io.github.torsania.FileHandlers.RaffleData;
import io.github.torsania.MethodHandlers.Scheduler;
import io.github.torsania.Models.Raffle;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandExecutor;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class RaffleBox extends JavaPlugin implements CommandExecutor {

    //MESSAGES
    public static final String MSG_PREFIX = "" + ChatColor.BOLD + ChatColor.AQUA + "RB » ";
    public static final String MSG_NO_PERMS = ChatColor.RED + "No permission to execute this";

    //CONTAINERS
    public static List<Raffle> raffleList = new ArrayList<>();
    /**
     * Shared by every player; RaffleBoxCommand fills it through Inventory.loadRaffles just before
     * opening it.
     */
    public static Inventory raffleInventory;

    //METHODS
    @Override
    public void onEnable() {

        //EVENT HANDLERS
        PluginManager pm = Bukkit.getPluginManager();

        // The scheduler is started before the stored raffles are loaded further down.
        Scheduler scheduler = new Scheduler();
        scheduler.startScheduler();

        pm.registerEvents(new InventoryClick(), this);

        //COMMAND HANDLERS
        Objects.requireNonNull(getCommand("rafflebox")).setExecutor(new RaffleBoxCommand());

        //FILE HANDLERS
        RaffleData.create();
        // Loading right after create means the data store exists before it is read, and the save
        // that follows writes the loaded state back.
        RaffleData.load();
        RaffleData.save();

    }

    @Override
    public void onDisable() {
        // Writes the final state of the raffle list when the plugin shuts down.
        RaffleData.save();
    }

}
