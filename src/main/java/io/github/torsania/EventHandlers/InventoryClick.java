/*
 * Handles clicks in the raffle GUI opened by the command, letting a permitted player join or leave
 * the clicked raffle while it is running. Raffles are matched by item display name, and the shared
 * data is saved after each match.
 */
package io.github.torsania.EventHandlers;

import io.github.torsania.FileHandlers.RaffleData;
import io.github.torsania.Models.Raffle;
import io.github.torsania.RaffleBox;

import java.util.Calendar;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class InventoryClick implements Listener {

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        // Only clicks in the window with this exact title are handled; clicks in other inventories
        // are left untouched.
        if (event.getView().getTitle().equals("OPEN RAFFLES")) {
            Calendar dateNow = Calendar.getInstance();

            // Cancelling the event keeps the item from being taken out of the GUI, and the window
            // closes after any click in it.
            event.setCancelled(true);
            player.closeInventory();

            if (event.getCurrentItem() != null) {
                if (player.hasPermission("rafflebox.participate")) {
                    for (Raffle raffle : RaffleBox.raffleList) {
                        // Raffles are matched by exact, case-sensitive equality between the raffle
                        // name and the item's display name with colour codes removed.
                        if (raffle.getName().equals(ChatColor.stripColor(event.getCurrentItem().getItemMeta().getDisplayName()))) {
                            if (io.github.torsania.MethodHandlers.Calendar.inBetweenDate(dateNow, raffle.getDateStart(), raffle.getDateFinish())) {
                                // Participants are stored by display name, so a second click in
                                // the window removes the player that the first click added.
                                if (raffle.getParticipants().contains(player.getDisplayName())) {
                                    raffle.getParticipants().remove(player.getDisplayName());
                                    player.sendMessage(RaffleBox.MSG_PREFIX + ChatColor.GREEN + "Successfully removed from raffle");

                                } else {
                                    raffle.getParticipants().add(player.getDisplayName());
                                    player.sendMessage(RaffleBox.MSG_PREFIX + ChatColor.GREEN + "Successfully joined the raffle");
                                }

                                player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1.0F, 0.0F);
                            } else {
                                player.sendMessage(RaffleBox.MSG_PREFIX + ChatColor.RED + "Cannot interact with raffle");
                                player.playSound(player.getLocation(), Sound.ENTITY_ENDER_DRAGON_GROWL, 1.0F, 0.0F);
                            }

                            // Saving happens for every matched raffle, even when the raffle was
                            // outside its open time and nothing changed.
                            RaffleData.save();
                        }
                    }
                }
            }
        }
    }
}
