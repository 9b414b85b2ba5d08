package sree.re.file;

import static sree.re.constants.Constant.EXT_AMBIGUITY;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import sree.re.constants.AMBIGUITY;
import sree.re.util.FileFilter;

/**
 * Reads the ambiguity case file. Also writes the dictionary
 * to a sub-directory of the installation directory.
 */

public class ReadWriteAmbiguity extends ReadWriteFile {

	public static final Logger fLogger = Logger.getLogger(ReadWriteAmbiguity.class.getPackage().getName());

	/**
	 * @param path the directory or file for the ambiguity cases
	 * @param dic the dictionary of the ambiguity keyword-case pair; a new one is created if null
	 * @return the dictionary of the ambiguity cases
	 */
	public Hashtable<String, List> createDictionary(String path, Hashtable<String, List> dic) {
		if (dic == null)
			dic = new Hashtable<String, List>();

		File file = new File(path);
		// A missing path returns the dictionary unchanged, so it may be empty.
		if (file.exists()) {
			if (file.isFile()) {
				dic = addDictionary(file, dic);
			} else if (file.isDirectory()){
				FilenameFilter filter = new FileFilter("txt");
				// listFiles returns null for an unreadable directory, and the loop would then
				// throw.
				File[] files = file.listFiles(filter);
				for (int i=0; i <files.length; i++)
					dic = addDictionary(files[i], dic);

				return dic;
			}
		}

		return dic;
	}

	/**
	 * A file that is not named after a case is left out.
	 * 
	 * @param file the ambiguity case file; must not be null
	 * @param hashtable the dictionary of the ambiguity keyword-case pair
	 * @return the added dictionary
	 */
	protected Hashtable<String, List> addDictionary(File file, Hashtable<String, List> hashtable) {
		if (file == null)
			throw new NullPointerException("File cannot be null.");
		
		if (hashtable == null)
			hashtable = new Hashtable<String, List>();

		String name = file.getName();
		// The names are compared case-sensitively, so "vague.txt" is skipped. An unknown name
		// returns before reading, so this OPTIONAL default is never stored.
		AMBIGUITY ambiguity = AMBIGUITY.OPTIONAL;

		if (name.equals("Optional.txt"))
			ambiguity = AMBIGUITY.OPTIONAL;
		else if (name.equals("Vague.txt"))
			ambiguity = AMBIGUITY.VAGUE;
		else if (name.equals("Continuance.txt"))
			ambiguity = AMBIGUITY.CONTINUANCE;
		else if (name.equals("Directive.txt"))
			ambiguity = AMBIGUITY.DIRECTIVE;
		else if (name.equals("Incompletes.txt"))
			ambiguity = AMBIGUITY.INCOMPLETES;
		else if (name.equals("Quantifier.txt"))
			ambiguity = AMBIGUITY.QUANTIFIER;
		else if (name.equals("Coordinator.txt"))
			ambiguity = AMBIGUITY.COORDINATOR;
		else if (name.equals("Pronoun.txt"))
			ambiguity = AMBIGUITY.PRONOUN;
		else if (name.equals("PluralNoun.txt"))
			ambiguity = AMBIGUITY.PLURALNOUN;
		else if (name.equals("Weak.txt"))
			ambiguity = AMBIGUITY.WEAK;
		else
			return hashtable;

		List<String> list = null;
		try {
			// If reading fails, the case is still stored, with an empty list.
			list = readFile(file.getAbsolutePath());
		} catch (IOException ioe) {
			if (fLogger.isLoggable(Level.SEVERE))
				ioe.printStackTrace();
			
			 list = new ArrayList<String>();
		}
		
		// The key is the enum name, such as "PLURALNOUN". A second file for the same case replaces
		// the list instead of appending to it.
		hashtable.put(ambiguity.toString(), list);
		
		return hashtable;
	}

	/**
	 * Writes the dictionary to the directory.
	 * 
	 * @param dirname is the name of the directory into which the dictionary will be written
	 * @param hashtable is the dictionary containing the categorized ambiguous phrases
	 * @return <code>true</code> if writing was successful; <code>false</code> otherwise
	 */
	public boolean writeFile(String dirname, Hashtable hashtable) {
		// Existing files with the ambiguity extension are deleted before writing.
		if (! createDirectory(dirname, EXT_AMBIGUITY))
			return false;

		// The file written is named "ambiguity.ambiguity".
		return writeObject(dirname, EXT_AMBIGUITY+".ambiguity", hashtable);
	}

}
