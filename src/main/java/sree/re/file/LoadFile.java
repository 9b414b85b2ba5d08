package sree.re.file;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Loads a file for <i>SREE</i>.
 * 
 */

public class LoadFile {

	public static final Logger fLogger = Logger.getLogger(LoadFile.class.getPackage().getName());

	/** The classes of a dictionary, the only ones that are read back */
	private static final List<String> DICTIONARY_CLASSES = Arrays.asList("java.util.Hashtable", "java.util.ArrayList");

	/**
	 * Reads a requirement sree file, a Java <code>ObjectInputstream</code> self-defined file.
	 * A SREE file contains binary object: the dictionary that ReadWriteAmbiguity writes.
	 * An object of any other class is not read, and <code>null</code> is returned.
	 * 
	 * @param filename is a fully qualified file name
	 */
	public static Object readObject(File filename) {
		ObjectInput input = null;
		InputStream file = null;
		Object object = null;

		try{
			file = new FileInputStream(filename);
			InputStream buffer = new BufferedInputStream(file);
			input = new ObjectInputStream(buffer) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					// This is called for every class descriptor in the stream, including element
					// classes, so only a Hashtable of ArrayLists passes. Strings are written
					// without a descriptor and need no entry.
					if (!DICTIONARY_CLASSES.contains(desc.getName()))
						throw new InvalidClassException(desc.getName(), "Not a class of a dictionary.");
					return super.resolveClass(desc);
				}
			};

			// Only the first object in the file is read.
			object = input.readObject();
		}

		catch (IOException ex){
			fLogger.log(Level.SEVERE, "Cannot perform input.", ex);
		}
		catch (ClassNotFoundException ex){
			fLogger.log(Level.SEVERE, "Unexpected class found upon input.", ex);
		} finally{
			try {
				// Closing the object stream also closes the buffer and the file beneath it. The
				// file is closed directly only when the ObjectInputStream constructor failed.
				if (input != null){
					input.close();
				} else if (file != null){
					file.close();
				}
			}
			catch (IOException ex){
				fLogger.log(Level.SEVERE, "Cannot close input stream.", ex);
			}
		}
		// The result is null on any failure, including a rejected class, because
		// InvalidClassException is an IOException.
		return object;
	}
}
