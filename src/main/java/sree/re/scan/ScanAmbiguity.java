package sree.re.scan;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

import sree.re.file.Ambiguity;
import sree.re.util.ApplicationMessager;

/**
 * Scan sentences with predefined Ambiguity lexicons, report warnings
 */

public class ScanAmbiguity {
  /**
   * Scans a sentence against every category of the ambiguity lexicon and counts how many hits each
   * category gets.
   */
  private static Logger log = Logger.getLogger(ScanAmbiguity.class.getPackage().getName());

  private HashMap<String, Integer>   summary;
  //todo replace it with HashMap
  private Hashtable<String, List<String>> cache;
  private Iterator<String>           keys;
  private static String VAGUE         = "Vague";
  /**
   * A single non-letter character on each side, so a keyword only matches as a whole word. For
   * example, " some " matches "some" but "handsome" does not.
   */
  private static String NOT_ALPHA     = "[^\\p{Alpha}]";
  private static String LINE_END      = "$";
  private static String LINE_BEGIN    = "^";
  // bracket
  private static String BRACKET       = "\\(.*\\)";
  private static String SQUARE_BRACKET = "\\[.*\\]";
  // curly bracket
  private static String CURLY_BRACKET = "\\{.*\\}";
  // angle bracket
  private static String ANGLE_BRACKET = "<.*>";

  /**
   * Constructor of the ScanAmbiguity
   */
  public ScanAmbiguity() {
    log.setLevel(Level.SEVERE);
    // summary gets one counter per lexicon category, starting at 0. scan assumes every key in the
    // cache already has an entry.
    cache = Ambiguity.getAmbiguity();
    summary = new HashMap<String,Integer>();
    keys = cache.keySet().iterator();
    while(keys.hasNext()) {
      summary.put(keys.next(), new Integer(0));
    }
  }

  /**
   * The actual sentence scanner, it scans the in sentence with predefined
   * lexicons, and store error/warning messages in ActionMessages.
   * @param in a String object
   * @return ActionMessages
   */
  public ActionMessages scan(String in) {
    // The shared iterator is reset on every call, so scan must not be called from two threads at
    // once.
    keys = cache.keySet().iterator();
    ActionMessages messages = new ActionMessages();
    in = in.replaceAll("_", " ");
    in = in.replaceAll("-", " ");
    Scanner scan = new Scanner(in.toLowerCase());
    while(keys.hasNext()) {
      String key = keys.next();
      List<String> list = cache.get(key);
      for(int i=0; i<list.size(); i++) {
        String found = null;
        String keyword = list.get(i);
        keyword = keyword.replaceAll("_", " ");
        keyword = keyword.replaceAll("-", " ");
        // handle special characters
        // especially for vague sets, including but not limited to...
        if(key.equalsIgnoreCase(VAGUE)) {
          // In the Vague category, bracket pairs and "?" are turned into regex forms. Those forms
          // are then handled by the literal checks further down.
          keyword = replaceChar(keyword);
        }
        try {
          if(found == null || keyword.equals("\\?")) {
            if(keyword.equals("\\?") && in.indexOf("?") >= 0) found = "?";
          }
          // in case for regex this is punctuation, but you don't want to
          if(found == null && hasPunct(keyword) && keyword.length() == 1) {
            // findInLine moves the scanner forward, which is why a fresh Scanner is created after
            // each keyword.
            found = scan.findInLine(keyword);
          }
          Pattern pattern = null;
          if(found == null) {
            // The leading and the trailing non-letter are cut off below, so a keyword after a
            // parenthesis, a quote or a comma is matched as itself.
            pattern = Pattern.compile(NOT_ALPHA + keyword + NOT_ALPHA);
            found = scan.findInLine(pattern);
            if(found != null) found = found.substring(1, found.length()-1);
          }
          if(found == null) {
            // The two fallbacks catch a keyword at the end or at the start of the line, where
            // there is no non-letter on that side.
            pattern = Pattern.compile(NOT_ALPHA + keyword + LINE_END);
            found = scan.findInLine(pattern);
            if(found != null) found = found.substring(1);
          }
          if(found == null) {
            pattern = Pattern.compile(LINE_BEGIN + keyword + NOT_ALPHA);
            found = scan.findInLine(pattern);
            if(found != null) found = found.substring(0, found.length()-1);
          }
          // check \\(
          if(key.equalsIgnoreCase(VAGUE) && found == null && keyword.equals(BRACKET)) {
            log.info("\\(: " + in.indexOf("("));
            if(in.indexOf("(") >= 0) found = "(";
            else if(in.indexOf(")") >= 0) found = ")";
          }
          // check \\[
          if(key.equalsIgnoreCase(VAGUE) && found == null && keyword.equals(SQUARE_BRACKET)) {
            if(in.indexOf("[") >= 0) found = "[";
            else if(in.indexOf("]") >= 0) found = "]";
          }
          // check \\{
          if(key.equalsIgnoreCase(VAGUE) && found == null && keyword.equals(CURLY_BRACKET)) {
            if(in.indexOf("{") >= 0) found = "{";
            else if(in.indexOf("}") >= 0) found = "}";
          }
          // check \\<
          if(key.equalsIgnoreCase(VAGUE) && found == null && keyword.equals(ANGLE_BRACKET)) {
            if(in.indexOf("<") >= 0) found = "<";
            else if(in.indexOf(">") >= 0) found = ">";
          }
        }
        catch(PatternSyntaxException e) {
          // Keywords are inserted into the patterns unescaped, so a lexicon entry that is not
          // valid regex is skipped here.
          if(log.isLoggable(Level.WARNING)) e.printStackTrace();
        }
        if(found != null) {
          found = found.trim();
          // A match that still holds a non-letter other than a bracket or "?" is not equal to the
          // keyword, and is not counted.
          if(hasGroupingChar(found) || keyword.equalsIgnoreCase(found) ||
             found.equals("?") || CharUtil.isOpenGroupingChar(found) ||
             CharUtil.isCloseGroupingChar(found)) {
            messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.ambiguity", key, found));
            summary.put(key, new Integer(summary.get(key).intValue() + 1));
          }
        }
        scan = new Scanner(in.toLowerCase());
      }
    }

    return messages;
  }

  /**
   * @return html format of summary
   */
  public String getSummary() {
    // Keys and category names are inserted without escaping, so HTML characters in them pass into
    // the output as they are.
    String out = "<table>";
    Iterator<String> iter = summary.keySet().iterator();
    while(iter.hasNext()) {
      String key = iter.next();
      out += "<tr><td>" + key + ":</td><td>" + summary.get(key).intValue() + "</td></tr>";
    }
    out += "</table>";
    return out;
  }

  /**
   * @param in String
   * @return boolean
   */
  protected boolean hasPunct(String in) {
    Scanner scan = new Scanner(in);
    Pattern pattern = Pattern.compile("\\p{Punct}");
    String found = scan.findInLine(pattern);
    return found != null;
  }

  /**
   *
   * @param in a String
   * @return whether the string contains a grouping charactor
   */
  protected boolean hasGroupingChar(String in) {
    if(in == null) return false;

    // check special characters
    if((in.indexOf("{") >= 0 && in.indexOf("}") >= 0) ||
       (in.indexOf("[") >= 0 && in.indexOf("]") >= 0) ||
       (in.indexOf("<") >= 0 && in.indexOf(">") >= 0) ||
       (in.indexOf("(") >= 0 && in.indexOf(")") >= 0)) {
       return true;
    }
    else {
      return false;
    }
  }

  /**
   * Replace special characters with regular expressions
   * @param in char
   * @return String
   */
  protected String replaceChar(String in) {
    // replace curly bracket
    if(in.equals("{}")) return CURLY_BRACKET;
    if(in.equals("()")) return BRACKET;
    if(in.equals("[]")) return SQUARE_BRACKET;
    // replace angle bracket
    if(in.equals("<>")) return ANGLE_BRACKET;
    if(in.equals("?")) return "\\?";
    return in;
  }

  /**
   * @param args String[]
   */
  public static void main(String[] args) {
    ScanAmbiguity scanner = new ScanAmbiguity();

    String input = "A boat can not be entered into a one design race ((or series)) if its boat class matches the race class.";
    ActionMessages messages = scanner.scan(input);
    String msg = ApplicationMessager.getMessage(messages);
    System.out.println("Line 1: " + input);
    System.out.println(msg);

    input = "Jack speaks two languages, e.g. English bad or Chinese good!";
    messages = scanner.scan(input);
    msg = ApplicationMessager.getMessage(messages);
    System.out.println("Line 1: " + input);
    System.out.println(msg);
  }
}
