package sree.re.scan;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Sentence utility
 */

public class SentenceUtil {
  /**
   * Splits paragraphs into sentences.
   */
  private static Logger log = Logger.getLogger(SentenceUtil.class.getPackage().getName());

  public final static String FULL_STOP  = ". ";
  public final static String QUESTION_MARK = "? ";
  public final static String EXCLAMATION_MARK = "! ";

  /**
   * Get sentences from a list of paragraphs
   * @param lines List<String>
   * @return the List<String> contains only one sentence for each item
   */
  public static List<String> getSentences(List<String> lines) {
    // The list is changed in place and then returned. Lines that end without punctuation take the
    // first sentence of the next line, and the rest of that line stays where it was.
    if(lines == null) return null;
    int size = lines.size();
    for(int i=0; i<size; i++) {
      String line1 = lines.get(i);
      // end of sentence
      if(isEndOfSentence(line1)) {
        continue;
      }
      // need to check next line
      else {
        String line2 = "";
        // find the next line
        if(i+1 < size) {
          line2 = lines.get(i+1);
          // if the next line is empty
          if(line2.trim().equals("")) continue;
          String[] s2 = splitByFirst(line2, new String[]{FULL_STOP, QUESTION_MARK, EXCLAMATION_MARK});
          if(log.isLoggable(Level.INFO)) {
            for(int j=0; j<s2.length; j++) {
              log.info(s2[j]);
            }
          }
          lines.set(i, line1 + " " + s2[0].trim());
          if(s2.length > 1) {
            lines.set(i+1, s2[1].trim());
          }
          // next line is empty
          else {
            lines.set(i+1, "");
          }
        }
      }
    }
    return lines;
  }

  /**
   * Check end of the sentence
   * @param text String
   * @return boolean
   */
  public static boolean isEndOfSentence(String text) {
    if(text == null || text.trim().equals("")) return true;
    int len = text.length();
    // Only the very last character is checked, so a trailing space after a "." does not count as
    // the end of a sentence.
    String sub = text.substring(len-1, len);
    if("!".equals(sub) || "?".equals(sub) || ".".equals(sub)) {
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * Split String by various occurances, the first position will be preserved
   * @param text String
   * @param occurances an array
   * @return a string array
   */
  public static String[] splitByFirst(String text, String[] occurances) {
    // text.length() is used as a marker meaning "no separator found"; in that case the whole text
    // is returned as a single element.
    int index = text.length();
    int chars = 0;
    for(int i=0; i<occurances.length; i++) {
      int temp = text.indexOf(occurances[i]);
      if(temp >=0 && temp < index) {
        index = temp;
        chars = occurances[i].length();
      }
    }
    if(index == text.length()) return new String[]{text};

    // The cut is made after the separator, so its ". " stays with the first part. Example: "a. b"
    // becomes "a. " and "b".
    int pos = index+chars;
    return new String[]{text.substring(0, pos), text.substring(pos, text.length())};
  }

  /**
   * @param args String[]
   */
  public static void main(String[] args) {
    List<String> lines = new ArrayList<String>();
    lines.add("Hello world,");
    lines.add("Who are you? I am tom! I am jack.");
    lines.add("Nice to meet you. Nice to meet you too.");
    List<String> out = SentenceUtil.getSentences(lines);
    for(int i=0; i<out.size(); i++) {
      System.out.println(out.get(i));
    }
  }
}
