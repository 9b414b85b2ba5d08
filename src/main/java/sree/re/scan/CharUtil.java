package sree.re.scan;

/**
 * Utility of checking '(', ... etc.
 */

public class CharUtil {
  /**
   *
   * @param in a String
   * @return whether the string contains a grouping charactor
   */

  protected static boolean hasGroupingChar(String in) {
    // True only when both the opening and the closing character of at least one pair appear
    // somewhere in the string; their order is not checked. For example, "(a)" and ")a(" both give
    // true, while "(a" gives false.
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
   * Check an open grouping character
   * @param in char
   * @return boolean
   */
  protected static boolean isOpenGroupingChar(String in) {
    // Only a one-character string can match, so "((" gives false.
    if(in == null || in.length() != 1) return false;

    // check special characters
    if((in.indexOf("{") >= 0) ||
       (in.indexOf("[") >= 0) ||
       (in.indexOf("<") >= 0) ||
       (in.indexOf("(") >= 0)) {
       return true;
    }
    else {
      return false;
    }
  }

  /**
   * Check a close grouping character
   * @param in char
   * @return boolean
   */
  protected static boolean isCloseGroupingChar(String in) {
    // Only a one-character string can match, so "))" gives false.
    if(in == null || in.length() != 1) return false;
    // check special characters
    if((in.indexOf("}") >= 0) ||
       (in.indexOf("]") >= 0) ||
       (in.indexOf(">") >= 0) ||
       (in.indexOf(")") >= 0)) {
       return true;
    }
    else {
      return false;
    }
  }
}
