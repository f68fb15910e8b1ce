/*
 * Handles every form of the /rafflebox command for players, picking the action from the number of
 * arguments and then from the first word: no arguments opens the raffle GUI, one gives help, two
 * deletes, three extends or shortens, and four creates. Each action changes the shared
 * RaffleBox.raffleList or a raffle inside it, then calls RaffleData.save() so the stored data
 * follows the list. Every change needs the base permission plus its own subcommand permission, and
 * each outcome is reported with a chat message and a sound. Senders that are not players skip all
 * branches and get false.
 */
package io.github.torsania.CommandHandlers;

import io.github.torsania.FileHandlers.RaffleData;
import io.github.torsania.MethodHandlers.Inventory;
import io.github.torsania.Models.Raffle;
import io.github.torsania.RaffleBox;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RaffleBoxCommand implements CommandExecutor {

    //METHODS
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            // Used only to print raffle start and finish times in confirmation messages, for
            // example 03-14-2025 18:30:00.
            SimpleDateFormat formatter = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
            // Taken once per command; only the shorten branch reads it, to refuse changes to a
            // raffle that has already finished.
            Calendar dateNow = Calendar.getInstance();

            // The base permission gates every subcommand, including help and the GUI; delete,
            // extend, shorten and create then also check their own permission.
            if (command.getName().equalsIgnoreCase("rafflebox") && (player.hasPermission("rafflebox.rafflebox"))) {
                if (args.length == 0) {
                    // Must run before openInventory so the shared RaffleBox.raffleInventory holds
                    // this player's current view of the raffles when it opens.
                    Inventory.loadRaffles(player);
                    player.openInventory(RaffleBox.raffleInventory);

                } else if (args.length == 1) {
                    // Any other single argument does nothing and falls through to the final return
                    // false.
                    if (args[0].equalsIgnoreCase("help")) {
                        player.sendMessage(RaffleBox.MSG_PREFIX + ChatColor.GOLD +  "RaffleBox Info Page");
                        player.sendMessage(ChatColor.AQUA + "    /rafflebox - open GUI to see current open raffles");
                        player.sendMessage(ChatColor.AQUA + "    /rafflebox create <name> <start> <end> - starts a raffle in x minutes that ends in y minutes ");
                        player.sendMessage(ChatColor.AQUA + "    /rafflebox delete <name> - delete an existing or finished raffle");
                        player.sendMessage(ChatColor.AQUA + "    /rafflebox extend <name> <minutes> - extend a raffle by x minutes");
                        player.sendMessage(ChatColor.AQUA + "    /rafflebox shorten <name> <minutes> - reduce a raffle by x minutes");
                    }

                } else if (args.length == 2) {
                    if (args[0].equalsIgnoreCase("delete")) {
                        if (player.hasPermission("rafflebox.delete")) {
                            String raffleName = args[1];

                            // A missing name stops here before anything is removed, with an error
                            // message and the growl sound.
                            if (!Raffle.containsRaffle(raffleName)) {
                                player.sendMessage(RaffleBox.MSG_PREFIX + ChatColor.RED + "No such raffle exists, please try again");
                                player.playSound(player.getLocation(), Sound.ENTITY_ENDER_DRAGON_GROWL, 1.0F, 0.0F);
                                return false;
                            }

                            Raffle.removeRaffle(raffleName);
                            player.sendMessage(RaffleBox.MSG_PREFIX + org.bukkit.ChatColor.GREEN + "Successfully removed raffle");
                            player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1.0F, 0.0F);
                            // After removal the data store is deleted, created again and then
                            // saved, in that order, instead of only being saved.
                            RaffleData.delete();
                            RaffleData.create();
                            RaffleData.save();
                        } else {
                            // Users without the delete permission get the shared no-permission
                            // message and the error sound.
                            player.sendMessage(RaffleBox.MSG_PREFIX + RaffleBox.MSG_NO_PERMS);
                            player.playSound(player.getLocation(), Sound.ENTITY_ENDER_DRAGON_GROWL, 1.0F, 0.0F);
                        }
                    }
                } else if (args.length == 3) {
                    if (args[0].equalsIgnoreCase("extend") || args[0].equalsIgnoreCase("shorten")) {
                        String raffleName = args[1];
                        Raffle targetRaffle = null;

                        // The lookup ignores case and does not stop at the first hit, so if
                        // several names match, the last one in the list becomes the target.
                        for (Raffle raffle : RaffleBox.raffleList) {
                            if (raffle.getName().equalsIgnoreCase(raffleName)) {
                                targetRaffle = raffle;
                            }
                        }

                        if (args[0].equalsIgnoreCase("extend")) {
                            if (player.hasPermission("rafflebox.extend")) {
                                try {
                                    // Parsing happens before the null check, so a non-numeric
                                    // amount reports a format error even when the raffle name is
                                    // also wrong.
                                    int modifyValue = Integer.parseInt(args[2]);

                                    if (targetRaffle == null) {
                                        player.sendMessage(RaffleBox.MSG_PREFIX + ChatColor.RED + "No such raffle exists, please try again");
                                        player.playSound(player.getLocation(), Sound.ENTITY_ENDER_DRAGON_GROWL, 1.0F, 0.0F);
                                        return false;
                                    }
                                    // Only positive amounts are accepted: if the finish is 12:00,
                                    // extending by 30 gives 12:30, while 0 or a negative number
                                    // falls through to the format-error message.
                                    if (modifyValue > 0) {
                                        // The Calendar from getDateFinish is changed in place and
                                        // then passed back through setDateFinish.
                                        Calendar newDateFinish = targetRaffle.getDateFinish();
                                        newDateFinish.add(Calendar.MINUTE, +modifyValue);
                                        targetRaffle.setDateFinish(newDateFinish);

                                        player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1.0F, 0.0F);
                                        player.sendMessage(RaffleBox.MSG_PREFIX + ChatColor.GREEN + "Successfully extended raffle until " + formatter.format(newDateFinish.getTime()));
                                        RaffleData.save();
                                        return false;
                                    }

                                    player.sendMessage(RaffleBox.MSG_PREFIX + "Could not extend raffle, please make sure the format is correct and try again");
                                    player.playSound(player.getLocation(), Sound.ENTITY_ENDER_DRAGON_GROWL, 1.0F, 0.0F);
                                    return false;

                                } catch (NumberFormatException nfe) {
                                    player.sendMessage(RaffleBox.MSG_PREFIX + "Could not extend raffle, please make sure the format is correct and try again");
                                    player.playSound(player.getLocation(), Sound.ENTITY_ENDER_DRAGON_GROWL, 1.0F, 0.0F);
                                    return false;
                                }

                            }
                        } else if (args[0].equalsIgnoreCase("shorten")) {
                            if (player.hasPermission("rafflebox.shorten")) {
                                try {
                                    int modifyValue = Integer.parseInt(args[2]);

                                    if (targetRaffle == null) {
                                        player.sendMessage(RaffleBox.MSG_PREFIX + ChatColor.RED + "No such raffle exists, please try again");
                                        player.playSound(player.getLocation(), Sound.ENTITY_ENDER_DRAGON_GROWL, 1.0F, 0.0F);
                                        return false;
                                    }
                                    // Once the current time is past the finish, the raffle can no
                                    // longer be shortened and the format-error message is sent.
                                    if (!dateNow.after(targetRaffle.getDateFinish())) {
                                        // Working on a clone keeps the stored finish unchanged
                                        // unless the new value passes the start-time check below.
                                        Calendar newDateFinish = (Calendar) targetRaffle.getDateFinish().clone();
                                        newDateFinish.add(Calendar.MINUTE, -modifyValue);

                                        // The new finish must stay strictly after the start. With
                                        // start 10:00 and finish 12:00, shortening by 90 gives
                                        // 10:30 and is accepted, while 120 gives 10:00 and is
                                        // rejected.
                                        if (targetRaffle.getDateStart().before(newDateFinish)) {
                                            targetRaffle.setDateFinish(newDateFinish);
                                            player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1.0F, 0.0F);
                                            player.sendMessage(RaffleBox.MSG_PREFIX + ChatColor.GREEN + "Successfully shortened raffle to " + formatter.format(newDateFinish.getTime()));
                                            RaffleData.save();
                                            return false;
                                        }

                                        player.sendMessage(RaffleBox.MSG_PREFIX + "Could not shorten raffle, please make sure the format is correct and try again");
                                        player.playSound(player.getLocation(), Sound.ENTITY_ENDER_DRAGON_GROWL, 1.0F, 0.0F);
                                        return false;
                                    }

                                    player.sendMessage(RaffleBox.MSG_PREFIX + "Could not shorten raffle, please make sure the format is correct and try again");
                                    player.playSound(player.getLocation(), Sound.ENTITY_ENDER_DRAGON_GROWL, 1.0F, 0.0F);
                                    return false;

                                } catch (NumberFormatException nfe) {
                                    player.sendMessage(RaffleBox.MSG_PREFIX + "Could not shorten raffle, please make sure the format is correct and try again");
                                    player.playSound(player.getLocation(), Sound.ENTITY_ENDER_DRAGON_GROWL, 1.0F, 0.0F);
                                    return false;
                                }

                            }
                        }
                    }
                } else if (args.length == 4) {
                    if (args[0].equalsIgnoreCase("create")) {
                        if (player.hasPermission("rafflebox.create")) {
                            try {
                                String raffleName = args[1];

                                // Duplicate names are refused before the minute values are parsed,
                                // and this rejection plays no sound.
                                if (Raffle.containsRaffle(raffleName)) {
                                    player.sendMessage(RaffleBox.MSG_PREFIX + ChatColor.RED + "An existing raffle already exist, please try again");
                                    return false;
                                }

                                int start = Integer.parseInt(args[2]);
                                int end = Integer.parseInt(args[3]);

                                // The start may be 0, meaning now, but the end must be at least
                                // one minute, and names containing a dot are refused.
                                if (start < 0 || end <= 0 || raffleName.contains(".")) {
                                    player.sendMessage(RaffleBox.MSG_PREFIX + "Could not create raffle, please make sure the format is correct and try again");
                                    player.playSound(player.getLocation(), Sound.ENTITY_ENDER_DRAGON_GROWL, 1.0F, 0.0F);
                                    return false;
                                }

                                // Both offsets count from the current time, not from each other:
                                // with start 5 and end 60, the raffle opens 5 minutes from now and
                                // closes 60 minutes from now.
                                Calendar dateStart = Calendar.getInstance();
                                dateStart.add(Calendar.MINUTE, start);
                                Calendar dateFinish = Calendar.getInstance();
                                dateFinish.add(Calendar.MINUTE, end);

                                // A new raffle starts with an empty participant list; the last
                                // argument is passed as null.
                                Raffle raffle = new Raffle(raffleName, dateStart, dateFinish, new ArrayList<>(), null);
                                RaffleBox.raffleList.add(raffle);

                                player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1.0F, 0.0F);
                                player.sendMessage(RaffleBox.MSG_PREFIX + ChatColor.GREEN + "Successfully created " + raffleName + " raffle that starts @ " + formatter.format(dateStart.getTime()) + " and ends @ " + formatter.format(dateFinish.getTime()));
                                RaffleData.save();
                                // This is the only branch that returns true; every other outcome
                                // reaches a return false.
                                return true;

                            } catch (NumberFormatException nfe) {
                                player.sendMessage(RaffleBox.MSG_PREFIX + "Could not create raffle, please make sure the format is correct and try again");
                                player.playSound(player.getLocation(), Sound.ENTITY_ENDER_DRAGON_GROWL, 1.0F, 0.0F);
                                return false;
                            }
                        } else {
                            player.sendMessage(RaffleBox.MSG_PREFIX + RaffleBox.MSG_NO_PERMS);
                            player.playSound(player.getLocation(), Sound.ENTITY_ENDER_DRAGON_GROWL, 1.0F, 0.0F);
                        }
                    }
                }
            }
        }
        return false;
    }
}
