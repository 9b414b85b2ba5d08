package sree.re.util;

import java.io.File;
import java.io.FileInputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.usermodel.CharacterRun;
import org.apache.poi.hwpf.usermodel.Paragraph;
import org.apache.poi.hwpf.usermodel.Range;
import org.apache.poi.hwpf.usermodel.Section;

/**
 * Read the MS-WORD file and retrieve the text
 */
public class MsWordReader {

	/** Logger */
    public static final Logger log = Logger.getLogger(MsWordReader.class.getPackage().getName());
    
    /** Read file for content */
    public static String read(File file) {
    	return read(file.getAbsolutePath());
    }
    
    /** Read file for content */
    public static String read(String filepath) {
        String txt = "";
        
        try (FileInputStream in = new FileInputStream(filepath)) {
	        HWPFDocument doc = new HWPFDocument(in);
	        Range r = doc.getRange();
	        // Text is built section by section, then paragraph by paragraph, in run order, with a
	        // newline added after each paragraph.
	        for (int x=0; x<r.numSections(); x++) {
	            Section s = r.getSection(x);
	            for (int y=0; y<s.numParagraphs(); y++) {
	                Paragraph p = s.getParagraph(y);
	                for (int z=0; z<p.numCharacterRuns(); z++) {
	                    CharacterRun run = p.getCharacterRun(z);
	                    String text = run.text();
	                    // Echoing to standard output depends on the logger level, not on a
	                    // handler.
	                    if (log.isLoggable(Level.INFO)) System.out.print(text);
	                    txt += text;
	                }
	                if (log.isLoggable(Level.INFO)) System.out.println();
	                txt += "\n";
	            }
	        }
        } catch (Throwable t) {
        	if (log.isLoggable(Level.SEVERE)) t.printStackTrace();
        	// a document that cannot be read gives no text, not a part of it
        	txt = "";
        }
		
		return txt;
    }
    
    /** Main for testing the MsWordReader */
    public static void main(String[] args) {
		// read the file
        log.setLevel(Level.WARNING);
		String out = MsWordReader.read("c:/test.doc");
		
		System.out.println(out);
    }
}
