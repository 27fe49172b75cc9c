/*
 * Parses a text model spec into a tree of MenuNode objects. The constructor splits the spec into
 * "name>spec" entries kept by name in nodeSpecs, then builds the ROOT node and its direct
 * children. Each node spec is a list of key=value items: IMG names an image relative to the base
 * URL, NAME the title, each REF adds one argument, and CHILDS lists entry names joined by ':'.
 * Deeper levels are built only when loadChildren is called on a node, reading the same nodeSpecs
 * table, and nodes naming the same image share one cached Image.
 */
package unnamed;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class TreeModel {
	private MenuNode root = null;
	private URL baseUrl;
	private Hashtable nodeSpecs = new Hashtable();
	private Hashtable imageCache = new Hashtable();
	private static final String ROOT = "ROOT";
	private static final String ID = "ID";
	private static final String IMG = "IMG";
	private static final String NAME = "NAME";
	private static final String REF = "REF";
	private static final String CHILDS = "CHILDS";

	public TreeModel(String specString, URL baseUrl) {
		this.baseUrl = baseUrl;
		Vector elements = splitEntries(specString, '/', 'a', ';');
		for (int i = 0; i < elements.size(); i++) {
			String element = ((String) elements.elementAt(i)).trim();
			int delimiterIndex = element.indexOf(">");
			// An entry with no '>' or with '>' first is skipped; "A > NAME=x" stores key "A" with
			// spec "NAME=x", "A>" stores an empty spec, and a repeated name replaces the earlier
			// spec.
			if (delimiterIndex < 1) {
				continue;
			}
			String name = element.substring(0, delimiterIndex).trim();
			String nodeSpec = "";
			if (delimiterIndex < element.length() - 1) {
				nodeSpec = element.substring(delimiterIndex + 1).trim();
			}
			nodeSpecs.put(name, nodeSpec);
		}
		root = createNode(ROOT);
		if (root == null) {
			// Without a ROOT entry the tree is empty.
			root = new MenuNode(ROOT);
		}
		// Only the root's direct children are built here; the root is expanded while every created
		// node starts collapsed.
		loadChildren(root);
		root.setCollapsed(false);
	}

	private boolean arraysEqual(Object a1[], Object a2[]) {
		if (a1.length != a2.length) {
			return false;
		}
		for (int i = 0; i < a1.length; i++) {
			if (!a1[i].equals(a2[i])) {
				return false;
			}
		}
		return true;
	}

	public MenuNode getRoot() {
		return root;
	}

	public void loadChildren(MenuNode node) {
		String childNamesString = node.getChildNames();
		if (node.isLoaded()) {
			return;
		}
		// The loaded flag is set before the null check, so a node without CHILDS is also marked
		// and never parsed again. Each ':'-separated name is trimmed and looked up; a name with no
		// entry gives null from createNode, which is still passed to addChild.
		node.setLoaded(true);
		if (childNamesString == null) {
			return;
		}

		StringTokenizer childNames = new StringTokenizer(childNamesString, ":");

		while (childNames.hasMoreTokens()) {
			MenuNode newNode = createNode(childNames.nextToken().trim());
			node.addChild(newNode);
		}
	}

	private MenuNode createNode(String nodeName) {
		String nodeSpec = (String) nodeSpecs.get(nodeName);
		if (nodeSpec == null) {
			return null;
		}

		String imageSpec = null;
		String text = null;
		String childNames = null;
		Vector argsVector = new Vector();

		Vector elements = splitEntries(nodeSpec, '/', 'n', ',');
		for (int i = 0; i < elements.size(); i++) {
			String element = ((String) elements.elementAt(i)).trim();
			String elementUpper = element.toUpperCase();

			// Keys are matched by upper-cased prefix, so "name=Top" counts as NAME. A repeated
			// IMG, NAME or CHILDS keeps the last value, while REF values collect in order and a
			// REF without a value is dropped.
			if (elementUpper.startsWith(IMG)) {
				imageSpec = parseValue(element);
			} else if (elementUpper.startsWith(NAME)) {
				text = parseValue(element);
			} else if (elementUpper.startsWith(REF)) {
				String str = parseValue(element);
				if (str == null)
					continue;
				argsVector.addElement(str);
			} else if (elementUpper.startsWith(CHILDS)) {
				childNames = parseValue(element);
			}
		}

		String args[] = new String[argsVector.size()];
		argsVector.copyInto(args);

		Image image = null;
		if (imageSpec != null) {
			// A malformed URL leaves image null and nothing is cached, so the next node with that
			// IMG text tries again.
			if (imageCache.containsKey(imageSpec)) {
				image = (Image) imageCache.get(imageSpec);
			} else {
				try {
					image = Toolkit.getDefaultToolkit().getImage(new URL(baseUrl, imageSpec));
				} catch (MalformedURLException e) {
				}
				if (image != null) {
					imageCache.put(imageSpec, image);
				}
			}
		}

		MenuNode node = new MenuNode(nodeName, text, image, args, childNames);
		node.setCollapsed(true);
		return node;
	}

	/**
	 * Returns the trimmed text after the first '=': "NAME = Top" gives "Top", "NAME=" and "NAME"
	 * give null, and "NAME= " gives an empty string.
	 */
	private String parseValue(String nameValuePair) {
		int delimiterIndex = nameValuePair.indexOf("=");
		if (delimiterIndex < 0 || delimiterIndex >= nameValuePair.length() - 1) {
			return null;
		}
		return nameValuePair.substring(delimiterIndex + 1).trim();
	}

	private Vector splitEntries(String model, char delimiter, char escape, char fallbackDelimiter) {
		Vector elements = StringSplitter.split(model, delimiter, escape);
		// If the first split gives at most one entry, the fallback delimiter is tried. If that
		// also gives at most one, the first result is kept.
		if (elements == null || elements.size() <= 1) {
			Vector fallbackElements = StringSplitter.split(model, fallbackDelimiter);
			if (fallbackElements == null || fallbackElements.size() <= 1) {
				return elements;
			}
			elements = fallbackElements;
		}
		return elements;
	}
}
