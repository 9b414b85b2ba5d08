/*
 * Declares a public class with no fields, constructors or methods.
 */
package sree.re.util;

public class CreateAmbiguity {
}
