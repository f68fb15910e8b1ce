/*
 * Sets a winner on each raffle whose name matches, ignoring case, then announces the draw and
 * saves all raffles. The loop does not stop at the first match.
 */
package io.github.torsania.MethodHandlers;

import io.github.torsania.FileHandlers.RaffleData;
import io.github.torsania.Models.Raffle;
import io.github.torsania.RaffleBox;

import java.security.SecureRandom;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class RafflePicker {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static void chooseWinner(String raffleName) {
        for (Raffle raffle : RaffleBox.raffleList) {
            if (raffle.getName().equalsIgnoreCase(raffleName)) {
                if (raffle.getParticipants().size() > 0) {
                    // nextInt(size) returns 0 to size-1 with equal chance, so with 3 participants
                    // each gets index 0, 1 or 2.
                    String winner = raffle.getParticipants().get(RANDOM.nextInt(raffle.getParticipants().size()));
                    raffle.setWinner(winner);
                } else {
                    // This placeholder is not null, so the scheduler treats the raffle as decided
                    // and will not draw it again.
                    raffle.setWinner("NO WINNER");
                }
                Bukkit.getServer().broadcastMessage(RaffleBox.MSG_PREFIX + ChatColor.GOLD
                        + "A winner has been chosen for the raffle " + ChatColor.BOLD + raffle.getName());
                RaffleData.save();
            }
        }
    }
}
