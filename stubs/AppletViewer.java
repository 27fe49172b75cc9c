/*
 * Stand-in for a browser's Java plug-in: opens a page's applet, navigation.Navigation, in a
 * window, plays the page's AppletContext, and makes the calls that the page's script would make on
 * the applet, read from standard input one line each.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import navigation.Navigation;

public class AppletViewer extends Frame implements AppletStub, AppletContext {

  private URL documentBase;
  private URL codeBase;
  private Hashtable parameters = new Hashtable();
  private Label status = new Label();
  private Applet applet = new Navigation();

  /**
   * Reads the page's applet tag, shows the applet and starts it.
   */
  public AppletViewer(URL page) throws IOException {
    super(page.toString());
    this.documentBase = page;
    // The code base is the folder or jar that the applet's classes come from.
    this.codeBase = Navigation.class.getProtectionDomain().getCodeSource().getLocation();
    if (this.codeBase.getPath().endsWith(".jar")) {
      this.codeBase = new URL("jar:" + this.codeBase + "!/");
    }

    StringBuffer text = new StringBuffer();
    BufferedReader reader = new BufferedReader(new InputStreamReader(page.openStream(), "UTF8"));
    for (String line = reader.readLine(); line != null; line = reader.readLine()) {
      text.append(line).append('\n');
    }
    reader.close();
    String lower = text.toString().toLowerCase();
    int start = lower.indexOf("<applet");
    int end = lower.indexOf("</applet", start);
    String tag = text.substring(start, lower.indexOf('>', start));
    // Each param tag inside the applet tag is an applet parameter.
    for (int i = lower.indexOf("<param", start); i >= 0 && i < end; i = lower.indexOf("<param", i + 1)) {
      String param = text.substring(i, lower.indexOf('>', i));
      parameters.put(attribute(param, "name"), attribute(param, "value"));
    }

    applet.setStub(this);
    add("Center", applet);
    add("South", status);
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        System.exit(0);
      }
    });
    applet.setPreferredSize(new Dimension(Integer.parseInt(attribute(tag, "width")),
                                          Integer.parseInt(attribute(tag, "height"))));
    pack();
    setVisible(true);
    applet.init();
    applet.start();
    validate();
  }

  /**
   * The value of name="value" in a tag, or null.
   */
  private static String attribute(String tag, String name) {
    int i = tag.toLowerCase().indexOf(name + "=\"");
    if (i < 0) {
      return null;
    }
    i += name.length() + 2;
    return tag.substring(i, tag.indexOf('"', i));
  }

  /**
   * Each line names a public method of the applet and gives its arguments; a line that cannot be
   * called is reported on standard error.
   */
  public void readCalls(BufferedReader in) throws IOException {
    for (String line = in.readLine(); line != null; line = in.readLine()) {
      try {
        call(line);
      } catch (InvocationTargetException e) {
        System.err.println(line + ": " + e.getTargetException());
      } catch (Exception e) {
        System.err.println(line + ": " + e);
      }
    }
  }

  private void call(String line) throws Exception {
    StringTokenizer words = new StringTokenizer(line);
    String name = words.nextToken();
    Vector args = new Vector();
    while (words.hasMoreTokens()) {
      args.addElement(words.nextToken());
    }
    Method[] methods = applet.getClass().getMethods();
    for (int i = 0; i < methods.length; i++) {
      Class[] types = methods[i].getParameterTypes();
      if (!methods[i].getName().equals(name) || types.length != args.size()) {
        continue;
      }
      // Whole numbers are passed as int.
      Object[] values = new Object[types.length];
      for (int j = 0; j < types.length; j++) {
        values[j] = args.elementAt(j);
        if (types[j] == Integer.TYPE) {
          values[j] = Integer.valueOf((String) values[j]);
        }
      }
      methods[i].invoke(applet, values);
      return;
    }
    throw new NoSuchMethodException(name + " with " + args.size() + " arguments");
  }

  public static void main(String[] args) throws Exception {
    if (args.length != 1) {
      System.err.println("usage: AppletViewer PAGE.html");
      System.exit(2);
    }
    AppletViewer viewer = new AppletViewer(new File(args[0]).getAbsoluteFile().toURI().toURL());
    viewer.readCalls(new BufferedReader(new InputStreamReader(System.in)));
  }

  // AppletStub

  public boolean isActive() { return true; }
  public URL getDocumentBase() { return this.documentBase; }
  public URL getCodeBase() { return this.codeBase; }
  public String getParameter(String name) { return (String) this.parameters.get(name); }
  public AppletContext getAppletContext() { return this; }
  public void appletResize(int width, int height) { }

  // AppletContext

  /**
   * A browser would load the document into the frame named by target.
   */
  public void showDocument(URL url, String target) {
    System.out.println("showDocument " + url + " " + target);
  }

  public void showDocument(URL url) {
    showDocument(url, "_self");
  }

  public void showStatus(String text) {
    this.status.setText(text);
  }

  public Image getImage(URL url) {
    return Toolkit.getDefaultToolkit().getImage(url);
  }

  public AudioClip getAudioClip(URL url) { return null; }
  public Applet getApplet(String name) { return null; }

  public Enumeration getApplets() {
    Vector applets = new Vector();
    applets.addElement(this.applet);
    return applets.elements();
  }

  public void setStream(String key, InputStream stream) { }
  public InputStream getStream(String key) { return null; }
  public Iterator getStreamKeys() { return new Vector().iterator(); }

}
