package sree.re.util;

import java.util.Iterator;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * Generate any information messages for the application. These messages
 * include errors, alerts etc.
 * @see resources.ApplicationMessages
 */
public class ApplicationMessager {
	
	/** Logger */
    public static final Logger log = Logger.getLogger(ApplicationMessager.class.getPackage().getName());
    
	/** Return in HTML style */
	public static final int HTML_STYLE = 1;

	/** Return in TXT style */
	public static final int TXT_STYLE = 0;

	private static ResourceBundle resources = null;
	
	static {
		try {
			// The bundle loaded here is the default for the text-only overloads; without it the
			// class cannot start and the process exits.
			resources = ResourceBundle.getBundle("sree.re.gui.resources.ApplicationMessages", Locale.getDefault());
		} catch(MissingResourceException mre) {
			System.err.println("resources/ApplicationMessages.properties not found");
			System.exit(1);
		}	
	}

	/**
	 * Return the application error messages with style as plain text.
	 * @param property the name of the properties file
	 * @param messages the application action messages as used by Struts
	 * @return String the return application messages
	 * @see resources.ApplicationMessages, errors.message
	 */
	public static String getMessage (String property, ActionMessages messages) {
		return getMessage(property, messages, TXT_STYLE);
	}

	/**
	 * Return the application error messages.
	 * @param property the name of the properties file
	 * @param messages the application action messages as used by Struts
	 * @param style the type of style whether HTML based or TXT based
	 * @return String the return application messages
	 * @see resources.ApplicationMessages, errors.message
	 */
	public static String getMessage (String property, ActionMessages messages, int style) {
		ResourceBundle bundle = resources;
		try {
			// This replaces the shared static bundle for this call only; it is put back below.
			resources = ResourceBundle.getBundle(property, Locale.getDefault());
		} catch(MissingResourceException mre) {
			log.log(Level.WARNING, property + " not found");
			// A missing bundle yields an empty string, but the shared bundle is left as it was
			// before this call.
			return "";
		}
		try {
			return getMessage(messages, style);
		} finally {
			resources = bundle;
		}
	}
	
	public static String getMessage (ActionMessages messages, String currLine, String skipLine) {
		return getMessage(messages, currLine, skipLine, TXT_STYLE);
	}
	
	/**
	 * Return the application error messages with the format we define,
	 * skipping messages whose value appears only in the skipped line.
	 * 
	 * @param messages the application action messages as used by Struts
	 * @param style the type of style whether HTML based or TXT based
	 * @return String the return application messages
	 * @see resources.ApplicationMessages
	 */
	public static String getMessage (ActionMessages messages, String currLine, String skipLine, int style) {
		String output = "";
		
		if (messages == null) {
			return output;
		}
		
		if (!messages.isEmpty()) {
			String lineBreak = "\n";
	
			if (style == HTML_STYLE) {
				lineBreak = "<br>";
			}

			
			for (Iterator iter = messages.get(); iter.hasNext(); ) {
				ActionMessage am = (ActionMessage) iter.next();
				String msg = "";
					msg = resources.getString(am.getKey());
					Object obj[] = am.getValues();
					boolean flag = false;
								
					// Null or empty values leave the message unfilled, with any {n} markers left
					// in place.
					if ((obj != null) && (obj.length != 0)) {
						for (int i = 0; i < obj.length; i++) {
							String value = obj[i].toString();
							// The value is compared as given against lowercased lines, so a value
							// with capitals never matches either line. The message is dropped when
							// the value is absent from currLine but present in skipLine.
							if (currLine.toLowerCase().indexOf(value) < 0 && skipLine.toLowerCase().indexOf(value) != -1) {
									flag = true;	
							} else {
								// The value is quoted, so a '$' or '\' in it is kept as it is.
								msg = msg.replaceAll("\\{" + i + "\\}", Matcher.quoteReplacement(value));
							}
						}
					}
				if (!flag) {
					output += msg + lineBreak;
				}
			}
			
		}
		
		// Trimming removes the trailing line break, unlike the overload that takes only messages
		// and style.
		return output.trim();
	}

	/**
	 * Return the application error messages with style as plain text.
	 * @param messages the application action messages as used by Struts
	 * @return String the return application messages
	 * @see resources.ApplicationMessages, errors.message
	 */
	public static String getMessage (ActionMessages messages) {
		return getMessage(messages, TXT_STYLE);
	}
	
	/**
	 * Return the application error messages with the format we define.
	 * 
	 * @param messages the application action messages as used by Struts
	 * @param style the type of style whether HTML based or TXT based
	 * @return String the return application messages
	 * @see resources.ApplicationMessages
	 */
	public static String getMessage (ActionMessages messages, int style) {
		String output = "";
		
		if (messages == null) {
			return output;
		}
		
		if (!messages.isEmpty()) {
			// Any style other than HTML_STYLE is treated as text.
			String lineBreak = (style == HTML_STYLE) ? "<br>" : "\n";
			
			for (Iterator iter = messages.get(); iter.hasNext(); ) {
				ActionMessage am = (ActionMessage) iter.next();
				String msg = "";
					msg = resources.getString(am.getKey());
								
					Object obj[] = am.getValues();
					if ((obj != null) && (obj.length != 0)) {
						for (int i = 0; i < obj.length; i++) {
							String replace = obj[i].toString();
							if (style == HTML_STYLE) 
								replace = StringEscapeUtils.escapeHtml(replace);
							msg = msg.replaceAll("\\{" + i + "\\}", Matcher.quoteReplacement(replace));
						}
					}
				output += msg + lineBreak;
			}
		}
		
		// The result keeps a trailing line break after the last message.
		return output;
	}
}
