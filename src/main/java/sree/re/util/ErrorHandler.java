package sree.re.util;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Display errors in GUI using message dialog/alert
 */
public class ErrorHandler {

	/** parent component */
	private static Component parent;
	
	/** Possible error types */
	public static enum ErrorType {FATAL, NONFATAL};
	
	public ErrorHandler(Component component) {
		super();
		// The parent is static, so each new handler replaces the fallback parent for every caller.
		parent = component;		
	}

	public static void handleError(Component component, String msg, String title, ErrorType status) {
		// fall back to the stored parent when none is given
		if (component == null) component = parent;
		JOptionPane.showMessageDialog(component, msg, title, JOptionPane.ERROR_MESSAGE);
		
		// A fatal error ends the process with status 1 after the dialog is closed.
		if (status == ErrorType.FATAL) System.exit(1);
	}
	
}
