/*
 * Runs ScanAmbiguity.main with stdout captured and checks the printed hits and the closing time
 * line. It also checks that a custom WEAK entry that is no valid regular expression is skipped
 * without the previous hit being printed again. The custom file is emptied and the cache reset
 * after each test.
 */
package sree.re.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;

import sree.re.file.Ambiguity;

public class ScanAmbiguityTest {

	private File weak;

	@After
	public void tearDown() throws Exception {
		if (weak != null)
			new FileWriter(weak).close();
		Ambiguity.reset();
	}

	/**
	 * Standard output is restored in finally even if main throws, so later output is not lost.
	 */
	private static String main() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(bytes));
		try {
			ScanAmbiguity.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		return bytes.toString();
	}

	@Test
	public void printsEachKeywordFoundAndTheTime() {
		String text = main();
		assertTrue(text, text.contains("Is ambiguious (DIRECTIVE) because of wording: e.g."));
		assertTrue(text, text.contains("Is ambiguious (CONTINUANCE) because of wording: listed"));
		assertTrue(text, text.contains("Is ambiguious (QUANTIFIER) because of wording: many"));
		assertTrue(text, text.contains("Is ambiguious (COORDINATOR) because of wording: and"));
		assertFalse(text, text.contains("(VAGUE)"));
		// The output must end with "Done." and a time in milliseconds in brackets.
		assertTrue(text, text.matches("(?s).*Done\\. \\(\\d+ ms\\)\\s*"));
	}

	@Test
	public void skipsAKeywordThatIsNoRegexWithoutRepeatingTheLastHit() throws Exception {
		Ambiguity.getAmbiguity();
		weak = new File(Ambiguity.getCustomDir(), "WEAK.txt");
		FileWriter writer = new FileWriter(weak);
		// "(" alone is no valid regular expression; it follows "speaks", so a repeat would show up
		// as a second "speaks" hit.
		writer.write("speaks\n(\n");
		writer.close();
		Ambiguity.reset();

		String text = main();
		// The number of pieces minus one is the number of times the text occurs, which must be
		// one.
		assertEquals(text, 1, text.split("because of wording: speaks").length - 1);
	}
}
