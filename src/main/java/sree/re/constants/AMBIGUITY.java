package sree.re.constants;

/** 
 * The types of ambiguity cases
 */
public enum AMBIGUITY {
	/**
	 * The names are the keys ReadWriteAmbiguity stores each case under, taken from toString().
	 */
	OPTIONAL,
	VAGUE,
	CONTINUANCE,
	DIRECTIVE,
	INCOMPLETES,
	QUANTIFIER,
	COORDINATOR,
	PRONOUN,
	PLURALNOUN,
	WEAK
}
