package sree.re.test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ScanAmbiguityTest {

	@Test
	public void printsEachKeywordFoundAndTheTime() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(bytes));
		try {
			ScanAmbiguity.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String text = bytes.toString();
		assertTrue(text, text.contains("Is ambiguious (DIRECTIVE) because of wording: e.g."));
		assertTrue(text, text.contains("Is ambiguious (CONTINUANCE) because of wording: listed"));
		assertFalse(text, text.contains("(VAGUE)"));
		assertTrue(text, text.matches("(?s).*Done\\. \\(\\d+ ms\\)\\s*"));
	}
}
