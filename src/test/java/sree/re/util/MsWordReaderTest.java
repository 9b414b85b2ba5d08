/*
 * Checks that MsWordReader returns a Word document's text with CRLF paragraph ends, and empty text
 * for a file that is no Word document.
 */
package sree.re.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

public class MsWordReaderTest {

	@Test
	public void readsTheTextOfAWordDocument() throws Exception {
		String text = MsWordReader.read(new File(getClass().getResource("/requirements.doc").toURI()));
		assertEquals("The operator shall be able to print reports, e.g. daily reports.\r\n"
				+ "The system shall respond quickly\r\nto each request.\r\n", text);
	}

	@Test
	public void givesEmptyTextForAFileThatIsNoWordDocument() throws Exception {
		File file = File.createTempFile("sree", ".doc");
		file.deleteOnExit();
		FileWriter writer = new FileWriter(file);
		writer.write("plain text, no Word document");
		writer.close();
		// A plain-text file named .doc gives "" rather than an exception; SREE.openFile relies on
		// this to show its error.
		assertEquals("", MsWordReader.read(file));
	}
}
