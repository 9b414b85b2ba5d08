package sree.re.constants;

/** 
 * The types of error messages
 */
public enum ErrorType {
	/**
	 * Declaration order fixes ordinal(), so add new types after NONFATAL to keep existing
	 * ordinals.
	 */
	FATAL,
	NONFATAL
}
