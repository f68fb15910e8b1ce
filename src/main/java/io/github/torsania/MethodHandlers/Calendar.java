/*
 * Checks whether a date lies strictly between two others; a date equal to either end counts as
 * outside.
 */
package io.github.torsania.MethodHandlers;

public class Calendar {
    public static boolean inBetweenDate(java.util.Calendar date, java.util.Calendar dateStart, java.util.Calendar dateFinish) {
        return date.after(dateStart) && date.before(dateFinish);
    }
}
