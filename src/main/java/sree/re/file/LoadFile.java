package sree.re.file;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Loads a file for <i>SREE</i>.
 * 
 */

public class LoadFile {

	public static final Logger fLogger = Logger.getLogger(LoadFile.class.getPackage().getName());

	/**
	 * Reads a requirement sree file, a Java <code>ObjectInputstream</code> self-defined file.
	 * A SREE file contains binary object.
	 * 
	 * @param filename is a fully qualified file name
	 */
	public static Object readObject(File filename) {
		ObjectInput input = null;
		Object object = null;

		try{
			InputStream file = new FileInputStream(filename);
			InputStream buffer = new BufferedInputStream(file);
			input = new ObjectInputStream(buffer);

			object = input.readObject();
		}

		catch (IOException ex){
			fLogger.log(Level.SEVERE, "Cannot perform input.", ex);
		}
		catch (ClassNotFoundException ex){
			fLogger.log(Level.SEVERE, "Unexpected class found upon input.", ex);
		} finally{
			try {
				if (input != null){
					input.close();
				}
			}
			catch (IOException ex){
				fLogger.log(Level.SEVERE, "Cannot close input stream.", ex);
			}
		}
		return object;
	}
}
