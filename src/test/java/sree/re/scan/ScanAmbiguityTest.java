/*
 * Checks how ScanAmbiguity reports hits, one "Ambiguity (CATEGORY): phrase" line per hit in plain
 * or HTML style. Phrases must be whole words, so neighbouring punctuation or quotes still allow a
 * match. Brackets, their contents and question marks count as VAGUE. The summary keeps adding
 * counts over every scan of the same scanner.
 */
package sree.re.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import sree.re.util.ApplicationMessager;

public class ScanAmbiguityTest {

	@Test
	public void reportsHitsOfSeveralCategoriesAndCountsThem() {
		ScanAmbiguity scanner = new ScanAmbiguity();
		String msg = ApplicationMessager.getMessage(
				scanner.scan("The operator shall be able to print reports quickly, e.g. daily."));
		assertTrue(msg, msg.contains("Ambiguity (WEAK): be able to\n"));
		assertTrue(msg, msg.contains("Ambiguity (PLURALNOUN): reports\n"));
		assertTrue(msg, msg.contains("Ambiguity (VAGUE): quickly\n"));
		assertTrue(msg, msg.contains("Ambiguity (DIRECTIVE): e.g.\n"));
		// Exactly four lines, one per hit, so nothing else in the sentence is reported.
		assertEquals(4, msg.split("\n").length);

		// The counts carry over from the first scan: VAGUE reaches 2 only because "quickly" was
		// already counted. A category with no hits still has a row, with 0.
		scanner.scan("Some values are good.");
		String summary = scanner.getSummary();
		assertTrue(summary, summary.contains("<tr><td>VAGUE:</td><td>2</td></tr>"));
		assertTrue(summary, summary.contains("<tr><td>QUANTIFIER:</td><td>1</td></tr>"));
		assertTrue(summary, summary.contains("<tr><td>PRONOUN:</td><td>0</td></tr>"));
	}

	@Test
	public void matchesWholeWordsOnly() {
		ScanAmbiguity scanner = new ScanAmbiguity();
		// "some" inside "handsome" must not match.
		assertEquals("", ApplicationMessager.getMessage(scanner.scan("A handsome screen.")));
		assertEquals("Ambiguity (QUANTIFIER): some\n",
				ApplicationMessager.getMessage(scanner.scan("Show some")));
		// The hyphenated form is reported as the listed phrase "user friendly".
		assertEquals("Ambiguity (VAGUE): user friendly\n",
				ApplicationMessager.getMessage(scanner.scan("A user-friendly screen.")));
		assertEquals("Ambiguity (QUANTIFIER): some\n",
				ApplicationMessager.getMessage(scanner.scan("Keep \"some\" logs")));
		// The capital letter and the following comma still allow the match.
		assertEquals("Ambiguity (QUANTIFIER): some\n",
				ApplicationMessager.getMessage(scanner.scan("Some, then stop")));
		String msg = ApplicationMessager.getMessage(scanner.scan("Show (some"));
		assertTrue(msg, msg.contains("Ambiguity (QUANTIFIER): some\n"));
	}

	@Test
	public void findsBracketsAndQuestionMarksAsVague() {
		ScanAmbiguity scanner = new ScanAmbiguity();
		String msg = ApplicationMessager.getMessage(scanner.scan("Print [x] {y} <z> (w) now?"),
				ApplicationMessager.HTML_STYLE);
		assertTrue(msg, msg.contains("Ambiguity (VAGUE): [x]<br>"));
		assertTrue(msg, msg.contains("Ambiguity (VAGUE): {y}<br>"));
		assertTrue(msg, msg.contains("Ambiguity (VAGUE): &lt;z&gt;<br>"));
		assertTrue(msg, msg.contains("Ambiguity (VAGUE): (w)<br>"));
		assertTrue(msg, msg.contains("Ambiguity (VAGUE): ?<br>"));
		// A "$" inside the brackets is still taken literally as part of the bracketed text.
		msg = ApplicationMessager.getMessage(scanner.scan("Pay the fee (in $) now"), ApplicationMessager.HTML_STYLE);
		assertTrue(msg, msg.contains("Ambiguity (VAGUE): (in $)<br>"));

		// Unpaired brackets are reported one by one. With no "?" in the sentence, no question-mark
		// hit may appear.
		msg = ApplicationMessager.getMessage(scanner.scan("Print ( now ] x"));
		assertTrue(msg, msg.contains("Ambiguity (VAGUE): (\n"));
		assertTrue(msg, msg.contains("Ambiguity (VAGUE): ]\n"));
		assertFalse(msg, msg.contains("?"));
	}
}
