/*
 * Holds one raffle's name, start and finish times, participant names and winner, and gives static
 * lookups by name over the shared RaffleBox.raffleList. The name and start time are fixed after
 * construction, while the finish time and winner can be set again later.
 */
package io.github.torsania.Models;

import io.github.torsania.RaffleBox;

import java.util.Calendar;
import java.util.List;

public class Raffle {

    //ATTRIBUTES
    private final String name;
    private final Calendar dateStart;
    private Calendar dateFinish;
    private final List<String> participants;
    private String winner;

    public Raffle(String name, Calendar dateStart, Calendar dateFinish, List<String> participants, String winner) {
        this.name = name;
        this.dateStart = dateStart;
        this.dateFinish = dateFinish;
        this.participants = participants;
        this.winner = winner;
    }

    //METHODS
    public String getName() {
        return name;
    }

    public Calendar getDateStart() {
        return dateStart;
    }

    public Calendar getDateFinish() {
        return dateFinish;
    }

    public void setDateFinish(Calendar dateFinish) {
        this.dateFinish = dateFinish;
    }

    /**
     * Returns the stored list itself, so a change made through it changes this raffle.
     */
    public List<String> getParticipants() {
        return participants;
    }

    public String getWinner() {
        return winner;
    }

    public void setWinner(String winner) {
        this.winner = winner;
    }

    /**
     * Names are compared ignoring case, so "SUMMER" counts as present once "summer" exists; an
     * empty list gives false.
     */
    public static boolean containsRaffle(String raffleName) {
        for (Raffle raffle : RaffleBox.raffleList) {
            if (raffle.getName().equalsIgnoreCase(raffleName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drops every raffle whose name matches ignoring case; a name that matches none leaves the
     * list as it was.
     */
    public static void removeRaffle(String raffleName) {
        RaffleBox.raffleList.removeIf(raffle -> raffle.getName().equalsIgnoreCase(raffleName));
    }
}
