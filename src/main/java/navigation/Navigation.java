/*
 * Applet that reads a tree model file named by the ModelFile parameter, builds a TreePanel from
 * its text, and shows it in a TabPanel whose tab labels come from the ModelTab and ViewTab
 * parameters. A ViewPanel exists only when ViewTab is given, and loadView, moveSpot, setSpotSize
 * and repaint forward to it when present. init adds no component when ModelFile is absent or the
 * file can't be read, and repaint calls init again while the applet still has no component.
 */
package navigation;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import netscape.javascript.JSException;
import netscape.javascript.JSObject;

import unnamed.TabPanel;
import unnamed.TreePanel;
import unnamed.ViewPanel;

public class Navigation extends Applet {
	private static final String MODEL_TAB = "ModelTab";
	private static final String VIEW_TAB = "ViewTab";
	private static final String MODEL_FILE = "ModelFile";

	private ViewPanel view;

	public void init() {
		setLayout(new BorderLayout());
		String modelFile = getParameter(MODEL_FILE);
		if (modelFile == null) {
			try {
				// The alert is raised in the browser page through the JavaScript bridge; if the
				// bridge fails only a stack trace is printed, and init stops with no component
				// added.
				JSObject.getWindow(this).eval("parent.alert(\"Model file isn't defined as applet parameter!\")");
			} catch (JSException e) {
				e.printStackTrace();
			}
			return;
		}
		String modelSpec = null;
		try {
			// The file is resolved against the page URL, not the code base; if it can't be opened,
			// nothing is built.
			modelSpec = readFile(new URL(getDocumentBase(), modelFile));
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		TreePanel tree = new TreePanel(modelSpec, getCodeBase());
		tree.setApplet(this);

		String modelText = getParameter(MODEL_TAB);
		String viewText = getParameter(VIEW_TAB);

		TabPanel tabs = new TabPanel();
		add("Center", tabs);

		if (modelText != null) {
			tabs.addTab(modelText, tree);
		}

		if (viewText != null) {
			view = new ViewPanel(this);
			tabs.addTab(viewText, view);
			try {
				// The window handle is fetched and discarded; if it can't be obtained, init
				// returns here with the tabs already added but no tab selected and no focus
				// request.
				JSObject.getWindow(this);
			} catch (JSException e) {
				e.printStackTrace();
				return;
			}
		}

		// The model tab is preferred for the initial selection; with neither tab label given, the
		// tree is added at Center directly.
		if (modelText != null) {
			tabs.selectTab(modelText);
		} else {
			if (viewText != null) {
				tabs.selectTab(viewText);
			} else {
				add("Center", tree);
			}
		}
		tree.requestFocus();
	}

	// Without ViewTab there is no view, and the view calls do nothing.
	public void loadView(String url, int x, int y) {
		if (view != null) {
			view.loadView(url, x, y);
		}
	}

	public void repaint() {
		if (getComponentCount() == 0) {
			// init is run again while nothing has been built yet.
			init();
		}
		super.repaint();
		if (view != null) {
			view.repaint();
		}
	}

	public void moveSpot(int x, int y) {
		if (view != null) {
			view.moveSpot(x, y);
		}
	}

	public void setSpotSize(int x, int y) {
		if (view != null) {
			view.setSpotSize(x, y);
		}
	}

	/**
	 * Decodes the file as UTF-8 and joins its lines with no separator, so line breaks are dropped.
	 * A failure to open the stream throws to the caller; a failure while reading is printed and
	 * the text read so far is returned.
	 */
	private static String readFile(URL file) throws IOException {
		StringBuffer text = new StringBuffer();

		InputStream is = file.openStream();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF8"));
			String line = reader.readLine();

			while (line != null) {
				text.append(line);
				line = reader.readLine();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			is.close();
		}
		return text.toString();
	}
}
