package sree.re.file;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import sree.re.util.FileFilter;

/**
 * Reads the ambiguity case file. Also writes the dictionary
 * to a sub-directory of the installation directory.
 */

public class ReadWriteFile {

	public static final Logger fLogger = Logger.getLogger(ReadWriteFile.class.getPackage().getName());

	/**
	 * Reads the phrases of a file, or of every txt file in a directory
	 * @param filename the name of the file or directory to read
	 * @return the list of the phrases read, or <code>null</code> if the file doesn't exist
	 */
	public List<String> readFile(String filename) throws IOException {
		File file = new File(filename);
		// A missing path logs an error and returns null, not an empty list, so callers must check
		// for null.
		if (file.exists()) {
			List<String> list = new ArrayList<String>();
			if (file.isFile()) {
				list = readFile(file, list);
			} else if (file.isDirectory()){
				FilenameFilter filter = new FileFilter("txt");
				File[] files = file.listFiles(filter);
				// The files of a directory are concatenated in listFiles order, which is not
				// sorted.
				for (int i=0; i<files.length; i++)
					list = readFile(files[i], list);

				return list;
			}

			return list;
		}
		else {
			fLogger.log(Level.SEVERE, "The file ("+filename+") doesn't exist.");
			return null;
		}
	}

	/**
	 * @param file the file
	 * @param hashtable the table whose keys are the phrases in the ambiguity cases
	 * @return the <code>hashtable</code> of the every phrases in the ambiguity cases
	 */
	protected Hashtable readFile(File file, Hashtable<String, String> hashtable) {
		// Phrases become keys with empty-string values, so duplicates collapse into one entry.
		try {
			BufferedReader input =  new BufferedReader(new FileReader(file));
			String text;
			while ((text = input.readLine()) != null) {
				text = text.trim();
				if (text.length() < 1)
					continue;

				hashtable.put(text, "");
			}
			input.close();
			return hashtable;
		}
		catch (IOException ex){
			// Any read failure lands here. The table keeps the lines already read.
			fLogger.log(Level.SEVERE, "Cannot close input stream.", ex);
		}
		return hashtable;
	}

	/**
	 * @param file the file
	 * @param list the list of the every phrases in the ambiguity cases
	 * @return the <code>list</code> of the phrases in the ambiguity cases
	 */
	protected List<String> readFile(File file, List<String> list) throws IOException {
		// Lines are trimmed and blank lines skipped. An IOException goes to the caller.
		if (list == null)
			list = new ArrayList<String>();

			BufferedReader input =  new BufferedReader(new FileReader(file));
			String text;
			while ((text = input.readLine()) != null) {
				text = text.trim();
				if (text.length() < 1)
					continue;

				list.add(text);
			}
			input.close();
			return list;
	}

	/**
	 * Creates the specified directory, or removes the files with the given
	 * extension from it if it already exists.
	 * 
	 * @param dirname is the name of the directory.
	 * @param extension the extension of the files to remove
	 * @return <code>true</code> if the directory was successfully prepared; <code>false</code>
	 * otherwise.
	 */
	protected boolean createDirectory(String dirname, String extension) {
		File dir = new File(dirname);

		// In an existing directory, matching files are deleted. The method stops at the first
		// deletion that fails, leaving the earlier files deleted.
		if(dir.exists()) {

			if(!dir.isDirectory()) {
				fLogger.log(Level.SEVERE, "("+dirname+") is not a directory name.");
				return false;
			}

			// remove all the previously added dictionary
			FilenameFilter filter = new FileFilter(extension);
			File[] files = dir.listFiles(filter);
			for (int i=0; i<files.length; i++) {
				if (!files[i].delete()) {
					fLogger.log(Level.SEVERE, "Cannot delete old dictionary: "+files[i]);
					return false;
				}
			}
		} else if(!dir.mkdirs()) {
			fLogger.log(Level.SEVERE, "Error creating the directory ("+dirname+").");
			return false;
		}

		return true;
	}

	/**
	 * Writes the sorted keys of the dictionary to a file in the directory,
	 * creating the directory if needed.
	 * 
	 * @param dirname is the name of the directory into which the dictionary will be written
	 * @param filename the filename into which the dictionary will be written
	 * @param hashtable is the keys containing the categorized ambiguous phrases
	 * @return <code>true</code> if writing was successful; <code>false</code> otherwise
	 */
	public boolean writeFile(String dirname, String filename, Hashtable hashtable) {
		
		File dir = new File(dirname);
		if(!dir.exists()) {
			if (!dir.mkdirs()) {
				fLogger.log(Level.SEVERE, "Error creating the directory ("+dirname+").");
				return false;
			}
		} else if(!dir.isDirectory()) {
			fLogger.log(Level.SEVERE, "("+dirname+") is not a directory name.");
			return false;
		}
		
		// Only the keys are written; the values are ignored.
		Object[] keys = new Object[hashtable.size()];
		int count = 0;
		Iterator iter = hashtable.keySet().iterator();
		while (iter.hasNext()) {
			keys[count++] = iter.next();
		}
		
		// The keys must be mutually Comparable. This sort runs before the try, so a
		// ClassCastException is not caught here.
		Arrays.sort(keys);
		
		PrintWriter output = null;
		File newFile = new File(dir, filename);
		try {
			// FileWriter replaces any existing file and uses the platform default charset.
			output = new PrintWriter(new FileWriter(newFile));
			for (int i=0; i<keys.length; i++) {
				output.println(keys[i]);
			}
			
			output.close();
			// a PrintWriter throws no write error, it only records one
			return !output.checkError();
		} catch (Exception ex) {
			fLogger.log(Level.SEVERE, "Cannot write file.", ex);
			return false;
		} 
	}
	
	protected static boolean writeObject(String dirname, String filename, Hashtable hashtable) {
		boolean retValue = true;
		ObjectOutput output = null;

		try{
			// The path is built by concatenation, and no directory is created here, so the caller
			// must prepare it.
			OutputStream file = new FileOutputStream(dirname+File.separator+filename);
			OutputStream buffer = new BufferedOutputStream(file);
			output = new ObjectOutputStream(buffer);

			// The whole table is serialized, so its keys and values must be Serializable.
			// Otherwise NotSerializableException, an IOException, makes the result false.
			output.writeObject(hashtable);
		}
		catch (IOException ex){
			fLogger.log(Level.SEVERE, "Cannot perform output.", ex);
			retValue = false;
		} finally {
			try {
				if (output != null){
					// Closing flushes the buffer, so a failure here also makes the result false.
					output.close();
				}
			}
			catch (IOException ex){
				fLogger.log(Level.SEVERE, "Cannot close output stream.", ex);
				retValue = false;
			}
		}

		return retValue;
	}

}
