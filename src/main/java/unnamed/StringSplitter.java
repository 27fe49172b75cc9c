/*
 * Splits a string on one delimiter character and returns the pieces in a Vector, either plainly or
 * with an escape character where a delimiter followed by the escape ends each element.
 */
package unnamed;

import java.util.StringTokenizer;
import java.util.Vector;

public class StringSplitter {

  /**
   * StringTokenizer skips empty pieces, so consecutive delimiters collapse. A string with no
   * tokens at all comes back unchanged as the only element.
   */
  public static Vector split(String theString, char delimiter) {
    StringTokenizer tokenizer =
        new StringTokenizer(theString, "" + delimiter);

    Vector result = new Vector();

    if (!tokenizer.hasMoreTokens()) {
      result.addElement(theString);
      return result;
    }

    while (tokenizer.hasMoreTokens()) {
      result.addElement(tokenizer.nextToken());
    }

    return result;
  }

  /**
   * Example with ':' and '/': "a:/b::c:/d" yields "a", "b:c", "d". The text after the last end
   * marker is always added, so "a:/" yields "a" and an empty element.
   */
  public static Vector split(String theString,
                             char delimiter,
                             char escape) {
    String delimiterString = "" + delimiter;
    String escapeString = "" + escape;
    StringTokenizer tokenizer =
        new StringTokenizer(theString,
                            delimiterString + escapeString,
                            true);

    Vector result = new Vector();

    if (!tokenizer.hasMoreTokens()) {
      result.addElement(theString);
      return result;
    }
    StringBuffer newString = new StringBuffer();
    while (tokenizer.hasMoreTokens()) {
      String s = tokenizer.nextToken();
      if (delimiterString.equals(s)) {
        if (tokenizer.hasMoreTokens()) {
          String s2 = tokenizer.nextToken();
          if (escapeString.equals(s2)) {
            // delimiter followed by escape ends the current element
            result.addElement(newString.toString());
            newString = new StringBuffer();
            continue;
          } else if (delimiterString.equals(s2)) {
            // a doubled delimiter stands for one literal delimiter
            newString.append(delimiterString);
            continue;
          } else {
            newString.append(delimiterString).append(s2);
            continue;
          }
        } else {
          // a trailing single delimiter is kept as text
          newString.append(delimiterString);
          continue;
        }
      }
      // An escape character that does not follow a delimiter is kept as ordinary text.
      newString.append(s);
    }
    result.addElement(newString.toString());
    return result;
  }

}
