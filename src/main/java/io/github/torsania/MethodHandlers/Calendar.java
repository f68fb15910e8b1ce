package io.github.torsania.MethodHandlers;

public class Calendar {
    public static boolean inBetweenDate(java.util.Calendar c1, java.util.Calendar c2, java.util.Calendar c3) {
        return c1.after(c2) && c1.before(c3);
    }
}
