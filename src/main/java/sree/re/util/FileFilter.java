package sree.re.util;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filter only the required files based on name filter
 * @see java.io.FilenameFilter
 */
public class FileFilter implements FilenameFilter {

	/** extension of file to filter */
	private String extension;

	public FileFilter(String ext) {
		super();
		// The dot is added here, so "doc" matches "a.doc" but not "adoc".
		extension = "." + ext;
	}

    public boolean accept(File dir, String name) {
    	// The match is case sensitive, so "A.DOC" is not accepted for "doc".
    	return name.endsWith(extension);
    }

}
