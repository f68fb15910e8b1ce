/*
 * Keeps the plugin's raffle list in a YAML file in the plugin's data folder and rebuilds the list
 * from that file. create must run first, because it sets the file and configuration that get,
 * load, save and delete all use. load reads each top-level key as a raffle name and appends a
 * Raffle to RaffleBox.raffleList. save writes each raffle in that list back under its name, using
 * the same date pattern so that load can read it again.
 */
package io.github.torsania.FileHandlers;

import io.github.torsania.Models.Raffle;
import io.github.torsania.RaffleBox;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class RaffleData {
    private static File raffleDataFile;
    private static FileConfiguration raffleDataFileConfig;

    public static FileConfiguration get() {
        return raffleDataFileConfig;
    }

    public static void create() {
        // The data folder is found by the plugin name "RaffleBox", the same name the other classes
        // look up.
        raffleDataFile = new File(Bukkit.getServer().getPluginManager().getPlugin("RaffleBox").getDataFolder(), "raffleData.yml");
        if (!raffleDataFile.exists()) {
            try {
                // The folder must exist before createNewFile, which throws IOException if the
                // parent is missing. On failure the trace is printed and an empty configuration is
                // still loaded.
                Bukkit.getServer().getPluginManager().getPlugin("RaffleBox").getDataFolder().mkdir();
                raffleDataFile.createNewFile();
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        raffleDataFileConfig = YamlConfiguration.loadConfiguration(raffleDataFile);
    }

    public static void load() {
        // getKeys(false) on the root returns only top-level names, one per raffle, not their
        // nested start, finish or participants entries.
        for (String key : raffleDataFileConfig
                .getConfigurationSection("").getKeys(false)) {
            try {
                // This pattern must match the one save writes; a value in any other form throws
                // ParseException, and that raffle is skipped.
                SimpleDateFormat formatter = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
                Calendar start = Calendar.getInstance();
                start.setTime(formatter.parse(raffleDataFileConfig.getString(key + ".start")));
                Calendar finish = Calendar.getInstance();
                finish.setTime(formatter.parse(raffleDataFileConfig.getString(key + ".finish")));
                List<String> participants = new ArrayList<>();
                // A missing participants list throws NullPointerException, which the
                // ParseException handler does not catch, so it ends the whole loop.
                for (Object string : Objects.requireNonNull(raffleDataFileConfig.getList(key + ".participants"))) {
                    participants.add((String) string);
                }
                String winner = raffleDataFileConfig.getString(key + ".winner");

                // Raffles are appended without clearing the list first, so calling load twice adds
                // every raffle twice.
                RaffleBox.raffleList.add(new Raffle(key, start, finish, participants, winner));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static void save() {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
            for (Raffle raffle : RaffleBox.raffleList) {
                RaffleData.get().set(raffle.getName() + ".start", formatter.format(raffle.getDateStart().getTime()));
                RaffleData.get().set(raffle.getName() + ".finish", formatter.format(raffle.getDateFinish().getTime()));
                RaffleData.get().set(raffle.getName() + ".participants", raffle.getParticipants());
                RaffleData.get().set(raffle.getName() + ".winner", raffle.getWinner());
                // The file is rewritten after each raffle. An empty list writes nothing, and keys
                // for raffles no longer in the list stay in the file.
                raffleDataFileConfig.save(raffleDataFile);
            }
        } catch (IOException exception) {
            // Because the loop sits inside the try, one failed write stops the raffles after it
            // from being saved.
            Bukkit.getLogger().info("Could not save raffle data");
        }
    }

    public static void delete() {
        raffleDataFile.delete();
    }
}
