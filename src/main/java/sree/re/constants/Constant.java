package sree.re.constants;

/**
 * Contains <code>SREE</code>'s constants
 */
public class Constant {

	/** The type of word used for the application */
	public static final int NOUN = 1;
	
	/** Default filename used when saving the requirements */
	public static final String DEFAULT_FILENAME = "SREE";
	
	/** Default file title used when saving the requirements */
	public static final String DEFAULT_TITLE = "SREE 1.0";
	
	/** How many requirements are allowed to be present? */
	public static int DOCUMENT_COUNT = 1;

	/** <tt>true</tt> if a progress display is to be shown for SREE operations;
	 *  <tt>false</tt> otherwise.
	 */
	public static final boolean SHOW_PROGRESS = true;
	
	/** The amount of ticks in the progress before the next percentage complete state  */
	public static final int PROGRESS_RATE = 100;
	
	/** The dictionary directory */
	public static final String DICTIONARY  = "dictionary";
	
	/** The extension name for ambiguous files */
	public static final String EXT_AMBIGUITY = "ambiguity";

	/** The message dialog title name */
	public static final String MESSAGE_TITLE = "SREE";
	
	/** The error message when the system initilization fails */
	public static final String SYSTEM_INIT_FAILURE = "Failure to initialize the system. The program will be exit";

	/** The error message when the default directory cannot be created */
	public static final String LOAD_DIRECTORY_ERROR = "Error creating default directory";
	
	/** The error message when the file doesn't exist. */
	public static final String LOAD_FILE_ERROR = "File doesn't exist.";
	
	/** The error message when a document cannot be opened */
	public static final String LOAD_IMAGE_ERROR = "The document cannot be opened.\nThe document's format is invalid or not supportted.";
	
	/** The error message when Java runs out of memory */
	public static final String OUT_OF_MEMORY_ERROR = "Not enough memory.";

	/** The error message when a sree file is failed to save */
	public static final String WRITE_FILE_ERROR = "Error writing a SREE file.";

	/** The error message when failed to create a directory */
	public static final String CREATE_DIRECTORY_ERROR = "Cannot create directory.";
	
	/** The error message when the program cannot load data sources */
	public static final String LOAD_DATASOURCE_ERROR = "Data sources loading failure. The program will be terminated.";
	
	/**
	 * The constant shares its name with the String field above but carries no text. Inside
	 * Constant, LOAD_FILE_ERROR written alone means the String.
	 */
	public enum ErrorMessage {
		LOAD_FILE_ERROR
	};
	
	/**
	 * Declaration order fixes ordinal() and compareTo, so reordering these constants changes every
	 * comparison made between levels.
	 */
	public enum ErrorLevel {
		/**
		 * EL_OKAY has ordinal 0 and EL_HALT has ordinal 2.
		 */
		EL_OKAY,
		EL_ERROR,
		EL_HALT
	};
}
