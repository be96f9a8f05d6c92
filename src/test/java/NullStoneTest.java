/*
 * Runs the NullStone console game end to end: play swaps System.in and System.out for in-memory
 * streams, calls main with a scripted session, restores both streams and returns the printed text.
 * Tests then check prompts and outcomes, using times to count how often a phrase was printed.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

// Each test types a whole session into NullStone.main and reads what it printed.
class NullStoneTest {

	private static String play(String typed) {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try {
			System.setIn(new ByteArrayInputStream(typed.getBytes(StandardCharsets.UTF_8)));
			// Autoflush puts every line into the buffer, and UTF-8 matches the decoding in the
			// return.
			System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
			NullStone.main(new String[0]);
		}
		finally {
			// Restoring in finally keeps the real console for later tests even if main throws.
			System.setIn(in);
			System.setOut(out);
		}
		return printed.toString(StandardCharsets.UTF_8);
	}

	private static int times(String text, String part) {
		// Limit -1 keeps trailing empty pieces, so a phrase at the very end still counts; e.g.
		// "a,b," split on "," gives 3 pieces, so 2 matches. Quoting makes "(y/n)?" literal.
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	@Test
	void twoPlayersNameTheOneWhoEmptiesThePile() {
		// Five stones; player 1 takes 2, player 2 takes the last 3, then n declines a restart.
		String out = play("human\n5\n2\n3\nn\n");
		assertTrue(out.contains("Nullstones:"));
		assertTrue(out.contains("(computer/human)?"));
		assertTrue(out.contains("You've chosen to play against another human player."));
		assertTrue(out.contains("There are 3 stones, how many will player 2 take? "));
		assertTrue(out.contains("Player 2 wins!"));
		assertEquals(0, times(out, "Player 1 wins!"));
	}

	@Test
	void youFirstWinWhenComputerIsLeftAMultipleOfFour() {
		String out = play("computer\n5\ny\n1\n3\nn\n");
		assertTrue(out.contains("You've chosen to play against the computer."));
		assertTrue(out.contains("Congradulations!  You've won!"));
		assertEquals(0, times(out, "Lost!"));
	}

	@Test
	void computerFirstLeavesMultiplesOfFourAndWins() {
		// Computer moves first, takes 1 leaving 4; you take 1 and it takes the last 3.
		String out = play("c\n5\nn\n1\nn\n");
		assertTrue(out.contains("The computer has taken 1 stone.\nThere are 4 stones, how many will you take? "));
		assertTrue(out.contains("The computer has taken 3 stones.\nThere are 0 stones left. Lost!"));
		assertEquals(0, times(out, "You've won!"));
	}

	@Test
	void badInputIsAskedAgainAndYesRestarts() {
		// Stone counts 0 and -1 and takes 4 and 0 are rejected and asked again, which gives the
		// expected counts.
		String out = play("h\n0\n3\n4\n0\n3\ny\n-1\n1\n1\nn\n");
		assertEquals(2, times(out, "You must choose at least 1 stone."));
		assertEquals(2, times(out, "You must take 1, 2, or 3 stones."));
		assertEquals(3, times(out, "There are 3 stones, how many will player 1 take? "));
		assertEquals(2, times(out, "Player 1 wins!"));
		assertEquals(2, times(out, "Restart (y/n)? "));

		out = play("c\n-1\n3\ny\n0\n3\ny\n2\nn\nn\n");
		assertEquals(1, times(out, "You must choose at least 1 stone."));
		assertEquals(2, times(out, "There are 3 stones, how many will you take? "));
		assertTrue(out.contains("You must take 1, 2, or 3 stones."));
		assertTrue(out.contains("Congradulations!  You've won!"));
		assertTrue(out.contains("The computer has taken 2 stones.\nThere are 0 stones left. Lost!"));
		assertEquals(2, times(out, "Restart (y/n)? "));
	}
}
