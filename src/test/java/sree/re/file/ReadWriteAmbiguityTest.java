/*
 * Checks the dictionary I/O: building one list per AMBIGUITY category from the bundled original
 * folder, writing it as a serialized object and reading it back unchanged. It also covers writing
 * sorted phrase files, reading a folder of them, and the false or null results when writing or
 * reading fails.
 */
package sree.re.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sree.re.constants.AMBIGUITY;

public class ReadWriteAmbiguityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void writesTheDictionaryAndReadsItBack() {
		String original = new File(getClass().getResource("ambiguity/original").getFile()).getPath();
		ReadWriteAmbiguity rw = new ReadWriteAmbiguity();
		// With null as the second argument, the dictionary is built from the original folder alone
		// and holds one entry per AMBIGUITY value.
		Hashtable<String, List> dic = rw.createDictionary(original, null);
		assertEquals(AMBIGUITY.values().length, dic.size());
		assertTrue(dic.get(AMBIGUITY.INCOMPLETES.toString()).contains("tbd"));
		assertTrue(dic.get(AMBIGUITY.PLURALNOUN.toString()).contains("users"));

		String dir = new File(folder.getRoot(), "dictionary").getPath();
		// The target folder does not exist yet, and the written ambiguity.ambiguity file must read
		// back equal to the dictionary.
		assertTrue(rw.writeFile(dir, dic));
		assertEquals(dic, LoadFile.readObject(new File(dir, "ambiguity.ambiguity")));
	}

	@Test
	public void writesSortedPhrasesAndReadsAFolderOfThem() throws Exception {
		Hashtable<String, String> phrases = new Hashtable<String, String>();
		phrases.put("may", "");
		phrases.put("and/or", "");
		ReadWriteFile rw = new ReadWriteFile();
		String dir = folder.getRoot().getPath() + File.separator + "lists";
		assertTrue(rw.writeFile(dir, "a.txt", phrases));
		// The two phrases were put into the table in the reverse order, so this result shows the
		// phrases come back sorted.
		assertEquals(Arrays.asList("and/or", "may"), rw.readFile(dir));
		// Reading a file that is not there gives null rather than an exception.
		assertEquals(null, rw.readFile(dir + File.separator + "none.txt"));
		assertFalse(rw.writeFile("/dev", "full", phrases));
	}

	@Test
	public void failsOnWhatIsNoDictionary() throws Exception {
		Hashtable<String, List> dic = new Hashtable<String, List>();
		// A plain Object is not serializable, so writing a list that holds one must make writeFile
		// return false.
		dic.put(AMBIGUITY.WEAK.toString(), Arrays.asList(new Object()));
		assertFalse(new ReadWriteAmbiguity().writeFile(folder.getRoot().getPath(), dic));

		File date = folder.newFile("date.ambiguity");
		ObjectOutputStream output = new ObjectOutputStream(new FileOutputStream(date));
		// A file holding a serialized Date instead of a dictionary makes readObject return null.
		output.writeObject(new Date());
		output.close();
		assertNull(LoadFile.readObject(date));
	}
}
