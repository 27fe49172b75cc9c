/*
 * Stand-in for the browser's LiveConnect: the page's window, whose eval writes the script it is
 * given to standard output.
 */
package netscape.javascript;

import java.applet.Applet;

public abstract class JSObject {

  public static JSObject getWindow(Applet applet) throws JSException {
    return new JSObject() {
      public Object eval(String s) {
        System.out.println(s);
        return null;
      }
    };
  }

  public abstract Object eval(String s) throws JSException;

}
