/*
 * Checks that the WEAK list joins the original phrases with one written to the custom WEAK file,
 * that the phrase map gives the category of any phrase, and that there are ten categories. The
 * finally block empties the file and resets the cache, so later tests see only the original lists.
 */
package sree.re.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import org.junit.Test;

public class AmbiguityTest {

	@Test
	public void mergesOriginalAndCustomListsAndMapsPhrases() throws Exception {
		Ambiguity.getAmbiguity();
		File weak = new File(Ambiguity.getCustomDir(), "WEAK.txt");
		FileWriter writer = new FileWriter(weak);
		writer.write("in a timely way\n\n");
		writer.close();
		try {
			Ambiguity.reset();
			List<String> list = Ambiguity.getAmbiguity().get("WEAK");
			assertTrue(list.contains("adequate"));
			assertTrue(list.contains("in a timely way"));
			// A size of the original count plus one shows that the blank second line in the file
			// adds no entry.
			assertEquals(Ambiguity.getOriginalAmbiguity().get("WEAK").size() + 1, list.size());
			assertEquals("WEAK", Ambiguity.getAmbiguityMap().get("in a timely way"));
			assertEquals("DIRECTIVE", Ambiguity.getAmbiguityMap().get("for example"));
			assertEquals(10, Ambiguity.getAmbiguity().size());
		} finally {
			new FileWriter(weak).close();
			Ambiguity.reset();
		}
	}
}
