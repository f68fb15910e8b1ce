/*
 * Builds the shared raffle menu for one player: an inventory sized to the raffle count, with one
 * glass block per raffle in list order. Lime glass marks a raffle whose start-to-finish window
 * holds the current time, and red glass marks the rest. The lore shows the dates, the open or
 * closed state, and either the winner or a join or leave prompt. That prompt depends on whether
 * the player's display name is in the participant list.
 */
package io.github.torsania.MethodHandlers;

import io.github.torsania.Models.Raffle;
import io.github.torsania.RaffleBox;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Inventory {
    public static void loadRaffles(Player player) {
        java.util.Calendar dateNow = java.util.Calendar.getInstance();
        List<Raffle> raffleList = RaffleBox.raffleList;
        // The size rounds the count up to whole rows of nine, from 9 to 54 slots: 10 raffles give
        // (10+8)/9*9 = 18. This replaces the single shared RaffleBox.raffleInventory on each call.
        RaffleBox.raffleInventory = Bukkit.createInventory(null, Math.min(54, Math.max(9, (raffleList.size() + 8) / 9 * 9)), "OPEN RAFFLES");
        for (Raffle raffle : raffleList) {
            boolean isOpen = Calendar.inBetweenDate(dateNow, raffle.getDateStart(), raffle.getDateFinish());
            boolean hasWinner = raffle.getWinner() != null;

            SimpleDateFormat formatter = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
            ItemStack itemStack = isOpen ? new ItemStack(Material.LIME_STAINED_GLASS) : new ItemStack(Material.RED_STAINED_GLASS);
            ItemMeta itemMeta = itemStack.getItemMeta();
            assert itemMeta != null;
            itemMeta.setDisplayName("" + ChatColor.BOLD + ChatColor.DARK_GREEN + raffle.getName());
            ArrayList<String> lore = new ArrayList<>();
            lore.add("Start: " + formatter.format(raffle.getDateStart().getTime()));
            lore.add("Finish: " + formatter.format(raffle.getDateFinish().getTime()));
            lore.add(isOpen ? "" + ChatColor.BOLD + ChatColor.GREEN + "(OPEN)" : "" + ChatColor.BOLD + ChatColor.RED + "(CLOSED)");
            if (!hasWinner) {
                // Membership is matched by display name, so the prompt only says "leave" if
                // participants were stored under that exact string.
                lore.add((raffle.getParticipants().contains(player.getDisplayName())) ? "" + ChatColor.BOLD + ChatColor.RED + "Click to leave raffle" : "" + ChatColor.BOLD + ChatColor.GOLD + "Click to join raffle");
            } else {
                lore.add("" + ChatColor.BOLD + ChatColor.GOLD + "WINNER: " + ChatColor.AQUA + raffle.getWinner());
            }
            itemMeta.setLore(lore);
            itemStack.setItemMeta(itemMeta);
            // addItem fills the next free slot; past 54 raffles the extra items are not placed.
            RaffleBox.raffleInventory.addItem(itemStack);
        }
    }
}
