// Stand-in for the Bukkit API of a Minecraft server, which Maven Central does not serve: only what RaffleBox calls.
package org.bukkit;

public enum Sound {
    ENTITY_ENDER_DRAGON_GROWL, ENTITY_PLAYER_LEVELUP
}
