package sree.re.test;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;
import java.util.logging.Logger;
import java.util.regex.PatternSyntaxException;

import sree.re.file.Ambiguity;
import sree.re.util.MsWordReader;
import sree.re.util.Timer;

/**
 * Class to read the doc file and display the ambiguios statements
 */
public class ScanAmbiguity {
	/** Logger */
    public static final Logger log = Logger.getLogger(ScanAmbiguity.class.getPackage().getName());
    
    /** Main */
    public static void main(String[] args) {
		// step #1 : read the file
		String out = MsWordReader.read("C:/test.doc");

		// The text read above is replaced here, so the scan below always runs on this fixed
		// sentence.
		out = "Jack speaks many languages, e.g. English and Chinese listed";
		
		// step #2 : scan the text to find matches
		Scanner scan = new Scanner(out);
		
		Hashtable<String, List<String>> cache = Ambiguity.getAmbiguity();
		Iterator<String> keys = cache.keySet().iterator();

		Timer timer = new Timer();
		timer.start();
		int count = 0;
		List<String> list = null;
		String key = null;
		String keyword = null, found = null;
		while (keys.hasNext()) {
			key = keys.next();
			System.out.println("## " + key);
			list = cache.get(key);
			found = null;
			
			for (int i=0; i<list.size(); i++) {
				keyword = list.get(i);

				// Keywords under the VAGUE key are never searched.
				if (key.equals("VAGUE")) {
					// do nothing
				} else {
					try {
						// findInLine moves the Scanner's position past a match, so each keyword
						// searches the whole text with a fresh Scanner.
						found = null;
						scan = new Scanner(out);
						found = scan.findInLine(keyword);
					} catch (PatternSyntaxException e) {
						// A keyword that is not a valid regex is reported and skipped.
						e.printStackTrace();
					}
					
					if (found != null) {
						System.out.println(++ count + ") Is ambiguious (" + key + ") because of wording: " + found);
					}
				}
			}
		}
		
		timer.print("Done.");
	}

}
