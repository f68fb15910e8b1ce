/*
 * Tests the RaffleBox plug-in end to end by feeding console lines to a Server and then checking
 * three things: the printed text, the static RaffleBox.raffleList and the YAML data file under a
 * temporary plugins folder. Because the list is static, it is cleared before each new Server is
 * built. A test that needs state read from disk writes the file first and then calls enable again.
 * Create and delete refuse a player who was not first made an operator with "op Alex".
 */
package io.github.torsania;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.torsania.Models.Raffle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each test drives RaffleBox through the stand-in server as its console does: players' lines, clicks and ticks.
class RaffleBoxTest {
    /**
     * JUnit gives each test a new empty directory, and the plug-in's data folder is made inside
     * it, so data files never carry over between tests.
     */
    @TempDir
    File plugins;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private Server server;

    @BeforeEach
    void enable() throws ReflectiveOperationException {
        // Without this, raffles from the previous test would stay in the static list beside those
        // the new plug-in loads.
        RaffleBox.raffleList.clear();
        server = new Server(plugins, new PrintStream(output, true));
    }

    /**
     * The buffer is reset first, so the result holds only what this batch of lines printed, in the
     * order they were handled.
     */
    private String run(String... lines) {
        output.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return output.toString();
    }

    /**
     * Raffles are expected in the plug-in's own folder inside the temporary plugins directory.
     */
    private Path dataFile() {
        return plugins.toPath().resolve("RaffleBox/raffleData.yml");
    }

    private String data() throws IOException {
        return Files.readString(dataFile());
    }

    @Test
    void createSavesRaffleAndRefusesBadInput() throws IOException {
        assertTrue(run("op Alex", "Alex /rafflebox create summer 0 2").contains("[Alex] RB » Successfully created summer raffle that starts @ "));
        assertTrue(Raffle.containsRaffle("summer"));
        assertTrue(data().startsWith("summer:"));
        // The duplicate check ignores case, so SUMMER is refused once summer exists.
        assertTrue(run("Alex /rafflebox create SUMMER 0 2").contains("An existing raffle already exist"));
        // A non-number, a negative offset and a dotted name are each refused; the size check at
        // the end proves none of them was added.
        assertTrue(run("Alex /rafflebox create bad x 2").contains("Could not create raffle"));
        assertTrue(run("Alex /rafflebox create bad -1 2").contains("Could not create raffle"));
        assertTrue(run("Alex /rafflebox create v1.2 0 2").contains("Could not create raffle"));
        assertTrue(run("Sam /rafflebox create other 0 2").contains("[Sam] RB » No permission to execute this"));
        assertEquals(1, RaffleBox.raffleList.size());
    }

    @Test
    void screenShowsOpenAndClosedRaffles() {
        run("op Alex", "Alex /rafflebox create now 0 2", "Alex /rafflebox create later 5 10");
        String screen = run("Sam /rafflebox");
        assertTrue(screen.contains("[Sam] opens OPEN RAFFLES"));
        // A raffle created with "0 2" is already open and lime, and "5 10" gives a red, closed
        // one. The regexes accept any digits, dashes and colons, so the test does not depend on
        // the clock.
        assertTrue(screen.matches("(?s).*0: LIME_STAINED_GLASS now \\| Start: [-\\d]+ [:\\d]+ \\| Finish: [-\\d]+ [:\\d]+ \\| \\(OPEN\\) \\| Click to join raffle\n.*"));
        assertTrue(screen.matches("(?s).*1: RED_STAINED_GLASS later \\| .* \\| \\(CLOSED\\) \\| Click to join raffle\n.*"));
        // These eight make ten raffles in all, so clicking slot 9 must reach the tenth, more7, at
        // list index 9.
        for (int i = 0; i < 8; i++) {
            run("Alex /rafflebox create more" + i + " 0 2");
        }
        assertTrue(run("Sam /rafflebox", "Sam click 9").contains("  9: LIME_STAINED_GLASS more7 | "));
        assertEquals(List.of("Sam"), RaffleBox.raffleList.get(9).getParticipants());
    }

    @Test
    void clickJoinsAndLeavesOnlyOpenRaffle() throws IOException {
        run("op Alex", "Alex /rafflebox create now 0 2", "Alex /rafflebox create later 5 10");
        // Clicking an open raffle twice toggles membership, first join and then leave, and the
        // data file follows each change.
        assertTrue(run("Sam /rafflebox", "Sam click 0").contains("[Sam] RB » Successfully joined the raffle"));
        assertTrue(data().contains("- Sam"));
        assertTrue(run("Sam /rafflebox", "Sam click 0").contains("[Sam] RB » Successfully removed from raffle"));
        assertFalse(data().contains("- Sam"));
        // Slot 1 holds the raffle that has not started, so the click is refused and no participant
        // is added.
        assertTrue(run("Sam /rafflebox", "Sam click 1").contains("[Sam] RB » Cannot interact with raffle"));
        assertTrue(RaffleBox.raffleList.get(1).getParticipants().isEmpty());
    }

    @Test
    void deleteRemovesRaffleFromListAndFile() throws IOException {
        run("op Alex", "Alex /rafflebox create summer 0 2", "Alex /rafflebox create winter 0 2");
        assertTrue(run("Alex /rafflebox delete summer").contains("Successfully removed raffle"));
        assertFalse(Raffle.containsRaffle("summer"));
        assertFalse(data().contains("summer"));
        assertTrue(data().contains("winter"));
        assertTrue(run("Alex /rafflebox delete summer").contains("No such raffle exists"));
        assertTrue(run("Sam /rafflebox delete winter").contains("No permission to execute this"));
    }

    @Test
    void extendAndShortenMoveTheEndAndRefuseBadMinutes() throws IOException {
        run("op Alex", "Alex /rafflebox create summer 0 5");
        Raffle raffle = RaffleBox.raffleList.get(0);
        // Extending by 10 minutes adds 600,000 ms; shortening by 3 then leaves the finish 7
        // minutes, 420,000 ms, past the first value.
        long finish = raffle.getDateFinish().getTimeInMillis();
        assertTrue(run("Alex /rafflebox extend summer 10").contains("Successfully extended raffle until"));
        assertEquals(finish + 600_000, raffle.getDateFinish().getTimeInMillis());
        assertTrue(run("Alex /rafflebox shorten summer 3").contains("Successfully shortened raffle to"));
        assertEquals(finish + 420_000, raffle.getDateFinish().getTimeInMillis());
        // The saved finish is MM-dd-yyyy HH:mm:ss text in the default time zone.
        assertTrue(data().contains("finish: " + new SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(raffle.getDateFinish().getTime())));
        // This refused shorten, like the zero and non-number extends below, leaves the finish at
        // +420,000 ms.
        assertTrue(run("Alex /rafflebox shorten summer 20").contains("Could not shorten raffle"));
        assertEquals(finish + 420_000, raffle.getDateFinish().getTimeInMillis());
        assertTrue(run("Alex /rafflebox extend summer 0").contains("Could not extend raffle"));
        assertTrue(run("Alex /rafflebox extend summer x").contains("Could not extend raffle"));
        assertEquals(finish + 420_000, raffle.getDateFinish().getTimeInMillis());
        assertTrue(run("Alex /rafflebox extend winter 5").contains("No such raffle exists"));
        assertTrue(run("Alex /rafflebox shorten winter 5").contains("No such raffle exists"));
    }

    @Test
    void schedulerDrawsWinnerOnceRaffleHasEnded() throws Exception {
        // Written before enable so the plug-in loads them: one ended raffle with a participant,
        // one ended with none, and one that ends far in the future.
        Files.writeString(dataFile(), "ended:\n  start: 01-01-2020 00:00:00\n  finish: 01-02-2020 00:00:00\n  participants: [Sam]\n"
                + "empty:\n  start: 01-01-2020 00:00:00\n  finish: 01-02-2020 00:00:00\n  participants: []\n"
                + "future:\n  start: 01-01-2020 00:00:00\n  finish: 01-01-2999 00:00:00\n  participants: [Sam]\n");
        enable();
        // Twenty ticks are one second at the server's rate, which gives the scheduled draw time to
        // run.
        for (int tick = 0; tick < 20; tick++) {
            server.getScheduler().tick();
        }
        assertTrue(output.toString().contains("[broadcast] RB » A winner has been chosen for the raffle ended"));
        // The ended raffle with one participant gets that player, the one with none gets the text
        // NO WINNER, and the unfinished one keeps a null winner.
        assertEquals("Sam", RaffleBox.raffleList.get(0).getWinner());
        assertEquals("NO WINNER", RaffleBox.raffleList.get(1).getWinner());
        assertNull(RaffleBox.raffleList.get(2).getWinner());
        assertTrue(data().contains("winner: Sam"));
        assertTrue(data().contains("winner: NO WINNER"));
        assertTrue(run("Sam /rafflebox").contains("0: RED_STAINED_GLASS ended | Start: 01-01-2020 00:00:00 | Finish: 01-02-2020 00:00:00 | (CLOSED) | WINNER: Sam\n"));
    }

    @Test
    void rafflesSavedOnDisableComeBackOnEnable() throws Exception {
        run("op Alex", "Alex /rafflebox create summer 0 2", "Sam /rafflebox", "Sam click 0");
        // With the file gone, only the save done by disable can bring Sam's entry back on the next
        // enable.
        Files.delete(dataFile());
        server.disable();
        enable();
        assertEquals(List.of("Sam"), RaffleBox.raffleList.get(0).getParticipants());
        assertTrue(run("Sam /rafflebox").contains("| (OPEN) | Click to leave raffle\n"));
    }

    @Test
    void helpSendsInfoPage() {
        // Help needs no operator, since Sam was never made one.
        String help = run("Sam /rafflebox help");
        assertTrue(help.contains("[Sam] RB » RaffleBox Info Page"));
        assertTrue(help.contains("[Sam]     /rafflebox shorten <name> <minutes> - reduce a raffle by x minutes"));
    }
}
