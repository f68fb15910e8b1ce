/*
 * Runs a repeating task on the server thread. Each time it runs, it looks for raffles whose finish
 * time has passed and that have no winner yet, then hands each one by name to
 * RafflePicker.chooseWinner.
 */
package io.github.torsania.MethodHandlers;

import io.github.torsania.Models.Raffle;
import io.github.torsania.RaffleBox;

import java.util.Objects;

import org.bukkit.Bukkit;

public class Scheduler {
    public void startScheduler() {
        // The first run comes after 20 ticks, then one runs every 20 ticks, which is once a second
        // at the normal tick rate.
        Bukkit.getScheduler().
                scheduleSyncRepeatingTask(Objects.requireNonNull(Bukkit.getPluginManager().getPlugin("RaffleBox")),
                        new Runnable() {
                            @Override
                            public void run() {
                                java.util.Calendar dateNow = java.util.Calendar.getInstance();
                                if (RaffleBox.raffleList.size() > 0) {
                                    for (Raffle raffle : RaffleBox.raffleList) {
                                        // chooseWinner always sets a non-null winner, so each
                                        // ended raffle matches this check only once.
                                        if (dateNow.after(raffle.getDateFinish()) && raffle.getWinner() == null) {
                                            RafflePicker.chooseWinner(raffle.getName());
                                        }
                                    }
                                }
                            }
                        }, 20L, 20L);
    }
}
