// Stand-in for the Bukkit API of a Minecraft server, which Maven Central does not serve: only what RaffleBox calls.
package org.bukkit;

public enum ChatColor {
    AQUA('b'), RED('c'), GOLD('6'), GREEN('a'), BOLD('l');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }

    public static String stripColor(String input) {
        return input == null ? null : input.replaceAll("(?i)\u00A7[0-9A-FK-ORX]", "");
    }
}
