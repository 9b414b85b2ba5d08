package sree.re.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import sree.re.util.FileFilter;

/**
 * Holds the ambiguity cases read from the original and custom directories
 * in static caches shared by the program.
 */
public class Ambiguity {

	public static final Logger log = Logger.getLogger(Ambiguity.class.getPackage().getName());
	
	private static ResourceBundle resources;
	protected static Hashtable<String, List<String>> cache;
	protected static Hashtable<String, List<String>> originalCache;
	protected static Hashtable<String, List<String>> customCache;
	/**
	 * The keys for the map are the ambiguity phrases and
	 * the values are the types of the ambiguity.
	 */
	private static HashMap<String, String> map;
	private static File originalDir;
	private static File customDir;

	static {
		try {
			// The base name comes from this package, giving sree.re.file.ambiguity.ambiguity. If
			// it is missing, the whole JVM exits while the class loads.
			resources = ResourceBundle.getBundle(Ambiguity.class.getPackage().getName()+".ambiguity.ambiguity", Locale.getDefault());
		} catch (MissingResourceException mre) {
			System.err.println("sree/re/file/ambiguity/ambiguity.properties not found");
			System.exit(1);
		}
		// The caches stay null until a getter or reset() constructs an instance.
		cache = null;
		originalCache = null;
		customCache = null;
		map = null;
	}

	/** Creates an <code>Ambiguity</code> object and reloads the static caches */
	public Ambiguity() {
		
		// getResource returns null for a missing key, so both keys must be present. Only %20 is
		// decoded: "My%20Docs" becomes "My Docs", and other escapes stay.
		originalDir = new File(getResource("original.directory").getFile().replaceAll("%20", " "));
		customDir = new File(getResource("custom.directory").getFile().replaceAll("%20", " "));
		
		log.info(originalDir.getAbsolutePath());
		FilenameFilter filter = new FileFilter("txt");
		// Both directories must exist, because listFiles returns null otherwise and the loop
		// dereferences the result.
		File[] files = originalDir.listFiles(filter);
		
		// Every construction rebuilds the map. A phrase maps to the case of the last file read
		// that held it, so custom files override original ones.
		map = new HashMap<String, String>(1000);
		
		originalCache = new Hashtable<String, List<String>>();
		for (int i=0; i<files.length; i++)
			originalCache = readFile(files[i], originalCache);
			
		files = customDir.listFiles(filter);
		customCache = new Hashtable<String, List<String>>();
		for (int i=0; i<files.length; i++)
			customCache = readFile(files[i], customCache);

		cache = new Hashtable<String, List<String>>();

		// Original phrases come first and custom phrases are appended after them. Duplicates are
		// kept.
		copy(originalCache, cache);
		copy(customCache, cache);
	}
	
	/**
	 * Appends each source list to the destination list with the same key. A key new to the
	 * destination gets a fresh list, so the destination never shares a list with the source.
	 */
	public void copy(Hashtable<String,List<String>> src, Hashtable<String,List<String>> dest) {
		Iterator<String> iter = src.keySet().iterator();
		while (iter.hasNext()) {
			String key = iter.next();

			List<String> srcList = src.get(key);
			List<String> destList = dest.get(key);

			if (srcList == null)
				continue;
			
			if (destList == null)
				destList = new ArrayList<String>();

			for (int i=0; i<srcList.size(); i++) {
				destList.add(srcList.get(i));
			}
			
			dest.put(key, destList);
		}

	}

	/**
	 * Get all the ambiguity cases, loading them on first use.
	 * @return the cache of the ambigous cases.
	 */
	public static Hashtable<String, List<String>> getAmbiguity() {
		// Constructing an instance reloads all three caches and the map from disk as a side
		// effect.
		if (cache == null)
			new Ambiguity();

		return cache;
	}
	
	public static File getCustomDir() {
		return customDir;
	}

	/**
	 * Get all the ambiguity cases that 
	 * was read from the "original" directory
	 * @return the cache of the ambigous cases.
	 */
	public static Hashtable<String, List<String>> getOriginalAmbiguity() {
		if (originalCache == null)
			new Ambiguity();

		return originalCache;
	}

	/**
	 * Get all the ambiguity cases that was read from the "custom" directory
	 * @return the cache of the ambigous cases.
	 */
	public static Hashtable<String, List<String>> getCustomeAmbiguity() {
		if (customCache == null)
			new Ambiguity();

		return customCache;
	}

	/**
	 * @return the mapping of the ambiguity cases to their categories
	 */
	public static HashMap<String, String> getAmbiguityMap() {
		// This is null until a getter or reset() has run.
		return map;
	}
	
	/**
	 * Reset the SREE's cache
	 * */
	public static void reset() {
		// Reset re-reads both directories and replaces every cache and the map.
		new Ambiguity();
	}
	
	/**
	 * Get the system resource string of the specified key
	 * @return the specified system resource string
	 */
	protected String getResourceString(String nm) {
		String str;
		try {
			str = resources.getString(nm);
		} catch (MissingResourceException mre) {
			str = null;
		}
		return str;
	}

	/**
	 * Get the URL of the specified key
	 * @return the specified URL
	 */
	protected URL getResource(String key) {
		String name = getResourceString(key);
		if (name != null) {
			return this.getClass().getResource(name);
		}
		return null;
	}

	protected Hashtable<String, List<String>> readFile(File file, Hashtable<String, List<String>> hashtable) {
		try {
			BufferedReader input =  new BufferedReader(new FileReader(file));
			String filename = file.getName();
			// The key is the name before its first dot, in upper case. For example, "Vague.txt"
			// gives "VAGUE" and "my.list.txt" gives "MY". A name without a dot throws.
			String key = filename.substring(0, filename.indexOf(".")).toUpperCase();
			List<String> list = hashtable.get(key);
			if (list == null)
				list = new ArrayList<String>();

			String text;
			while ((text = input.readLine()) != null) {
				text = text.trim();
				if (text.length() < 1)
					continue;
				
				list.add(text);
				// A phrase found in several files keeps the key of the file read last.
				map.put(text, key);
			}
			hashtable.put(key, list);

			input.close();
			return hashtable;
		}
		catch (IOException ex){
			// Lines read before the failure stay in the map. They stay in the table only if the
			// key already had a list.
			log.log(Level.SEVERE, "Cannot read " + file, ex);
		}
		return hashtable;
	}

	/**
	 * A test case for the ambiguity keywords
	 * @param args
	 */
	 public static void main (String[] args) {

		Iterator<String> keys = getAmbiguity().keySet().iterator();
		while (keys.hasNext()) {
			String key = keys.next();

			List list = cache.get(key);
			log.info("---> "+key+": "+list.size());
			
		}
		
		 Object[] keySet = map.keySet().toArray();
		 for (int i=0; i<keySet.length; i++)
			 log.info("---> "+keySet[i]);
		 
		 System.out.println(map.get("for example"));
	 }


}
