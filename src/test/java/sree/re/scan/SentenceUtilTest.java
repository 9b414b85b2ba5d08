/*
 * Checks how sentences are built from lines, and how one string is split at the earliest of
 * several separators.
 */
package sree.re.scan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SentenceUtilTest {

	@Test
	public void unfinishedLineTakesFirstSentenceOfNextLine() {
		List<String> lines = new ArrayList<String>(Arrays.asList(
				"The system shall", "print. Then stop! Now.", "Done?", "Open", "", "Close", "it"));
		// The output has as many entries as the input. A line whose start was taken by the line
		// before keeps what is left, here "", and "Open" followed by an empty line stays alone.
		assertEquals(Arrays.asList("The system shall print.", "Then stop! Now.", "Done?",
				"Open", "", "Close it", ""), SentenceUtil.getSentences(lines));
	}

	@Test
	public void splitsAtTheEarliestSeparator() {
		String[] seps = { SentenceUtil.FULL_STOP, SentenceUtil.QUESTION_MARK, SentenceUtil.EXCLAMATION_MARK };
		// The first piece ends after the earliest separator and keeps the space after it. A string
		// with no separator comes back whole, as one element.
		assertArrayEquals(new String[] { "Go! ", "Stop. Why?" }, SentenceUtil.splitByFirst("Go! Stop. Why?", seps));
		assertArrayEquals(new String[] { "no end" }, SentenceUtil.splitByFirst("no end", seps));
	}
}
