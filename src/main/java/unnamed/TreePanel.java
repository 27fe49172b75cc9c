/*
 * Draws a TreeModel as an indented tree in an AWT panel with no layout manager, placing its own
 * scrollbars and corner button. doLayout sizes every node, counts rows and content width, shrinks
 * the viewport for the scrollbars it needs and keeps an offscreen buffer of the viewport's size;
 * paint then draws the tree into that buffer shifted by scrollX and scrollY and copies it to the
 * screen. Node locations recorded while painting are what nodeAt, the key handlers and the
 * selection highlight read later. Mouse clicks and the Enter, Up and Down keys expand, collapse
 * and select nodes, and each selection opens the node's REF links through the applet.
 */
package unnamed;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.Toolkit;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Tree with a scroll buffer. A collapsed node is drawn with its children skipped.
 */
public class TreePanel extends Panel implements MouseListener, MouseMotionListener, KeyListener, AdjustmentListener,
		FocusListener {
	public TreeModel model;
	private Image expandedIcon;
	private Image collapsedIcon;
	public int indent;

	public int iconGap;
	public Dimension margin;

	public Dimension toggleSize;
	/**
	 * Horizontal shift per tree level; the constructor sets it to 7 plus the 9-pixel toggle width,
	 * 16 pixels.
	 */
	public int indentStep;

	public Dimension iconSize;
	public int rowHeight;
	/**
	 * Offset of the text baseline from a row's top, computed in the constructor to centre the font
	 * in the row.
	 */
	public int baseline;

	private int scrollX;
	/**
	 * Scroll offsets in pixels; every write to scrollY here moves it in whole rows, since the
	 * vertical scrollbar counts rows.
	 */
	private int scrollY;
	private Dimension bufferSize = new Dimension();

	/**
	 * False until doLayout finishes; paint and update run doLayout first while it is false.
	 */
	public boolean layoutValid;

	public boolean showIcons = true;

	public Applet applet;

	public MenuNode selected;
	public Image buffer = null;
	public Rectangle viewport = new Rectangle();

	public Scrollbar hScroll;
	public Scrollbar vScroll;

	public Button button;

	/**
	 * The root takes a row only when it has a title; otherwise one row is subtracted from the row
	 * count and setSelected refuses the root.
	 */
	private boolean showRoot;

	/**
	 * When true, scrollbar maximums are lowered by the visible amount, so in both cases the
	 * largest reachable value is content minus visible size: 300 pixels of content in a 200-pixel
	 * viewport scroll to 100.
	 */
	private boolean valueReachesMaximum;

	private boolean focused = false;

	public static final int SCROLLBAR_SIZE = 16;

	public static final int BUTTON_SIZE = 16;

	private boolean macOs = false;

	public TreePanel(String modelSpec, URL baseUrl) {
		setLayout(null);
		setBackground(Color.white);
		this.model = new TreeModel(modelSpec, baseUrl);
		showRoot = this.model.getRoot().hasTitle();
		try {
			expandedIcon = Toolkit.getDefaultToolkit().getImage(new URL(baseUrl, "model-tree/true.gif"));
			collapsedIcon = Toolkit.getDefaultToolkit().getImage(new URL(baseUrl, "model-tree/false.gif"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		indent = 6;
		iconGap = 3;
		hScroll = new Scrollbar(Scrollbar.HORIZONTAL);
		vScroll = new Scrollbar(Scrollbar.VERTICAL);
		button = new Button();
		margin = new Dimension(5, 5);
		toggleSize = new Dimension(9, 9);
		indentStep = 7 + toggleSize.width;
		iconSize = new Dimension(16, 16);
		baseline = iconSize.height;

		macOs = System.getProperty("os.name").startsWith("Mac");

		{
			setFont(new Font(getFontName(), Font.PLAIN, getFontSize()));
			FontMetrics fm = getFontMetrics(getFont());
			int fheight = fm.getLeading() + fm.getAscent() + fm.getDescent();
			// With leading+ascent+descent of 15 and descent 3, setRowHeight raises the row to 17
			// (icon height plus one) and the baseline becomes (17+15)/2-3 = 13, centring the text.
			setRowHeight(fheight);
			if (fheight < rowHeight) {
				baseline = (rowHeight + fheight) / 2 - fm.getDescent();
			} else {
				baseline = rowHeight - fm.getDescent();
			}
		}

		// Gives key navigation a starting node before any click.
		selectFirstVisible();

		{
			// Checks whether this AWT lets a scrollbar's value reach its maximum
			Scrollbar sb = new Scrollbar();
			sb.setValues(0, 3, 0, 10);
			sb.setValue(10);
			valueReachesMaximum = (sb.getValue() == 10);
		}

		hScroll.setUnitIncrement(16);
		if (hScroll.getBlockIncrement() < 128) {
			hScroll.setBlockIncrement(128);
		}
		hScroll.setBackground(Color.lightGray);
		add(hScroll);
		vScroll.setBackground(Color.lightGray);
		add(vScroll);
		button.setEnabled(false);
		add(button);
		addMouseListener(this);
		addMouseMotionListener(this);
		addKeyListener(this);
		addFocusListener(this);

		hScroll.addAdjustmentListener(this);
		vScroll.addAdjustmentListener(this);
	}

	public TreeModel getModel() {
		return model;
	}

	/**
	 * Converts a panel point to content coordinates and returns the first titled node, in
	 * getNextNode order, whose row covers it; a row at y=5 with height 17 covers content y from 6
	 * to 22. Row positions come from the last paintNode call.
	 */
	public MenuNode nodeAt(int x, int y) {
		if (viewport.contains(x, y) == false) {
			return null;
		}

		y = y + scrollY;

		for (MenuNode node = model.getRoot(); node != null; node = node.getNextNode()) {
			Rectangle bounds = node.getBounds();
			if ((y > bounds.y) && (y <= bounds.y + bounds.height) && node.hasTitle()) {
				return node;
			}
		}
		return null;
	}

	/**
	 * level is the x offset of this sibling run and each expanded level adds indentStep, so a
	 * 60-pixel node two levels down counts as 60+32 = 92. Widths come from layoutNode and exclude
	 * the margin.
	 */
	public int computeMaxWidth(MenuNode node, int level, boolean visibleOnly) {
		int maxWidth = 0;

		for (MenuNode n = node; n != null; n = n.getNextSibling()) {
			if (n.getBounds().width + level > maxWidth) {
				maxWidth = n.getBounds().width + level;
			}

			if (visibleOnly && n.isCollapsed()) {
				continue;
			}
			int w = computeMaxWidth(n.getFirstChild(), level + indentStep, visibleOnly);
			if (w > maxWidth) {
				maxWidth = w;
			}
		}
		return maxWidth;
	}

	/**
	 * Adds one rowHeight per node, titled or not, to height. When visibleOnly is true, children of
	 * collapsed nodes are left out.
	 */
	public int computeHeight(MenuNode node, int height, boolean visibleOnly) {
		int modelHeight = height;

		for (MenuNode n = node; n != null; n = n.getNextSibling()) {
			modelHeight += rowHeight;

			if (visibleOnly && n.isCollapsed()) {
				continue;
			}
			modelHeight = computeHeight(n.getFirstChild(), modelHeight, visibleOnly);
		}
		return modelHeight;
	}

	public int getIconWidth() {
		return iconSize.width;
	}

	public void setIconWidth(int iconWidth) {
		if (iconWidth < 0) {
			iconWidth = 0;
		}
		iconSize.width = iconWidth;
	}

	public int getIndent() {
		return indent;
	}

	public void setIndent(int indent) {
		this.indent = indent;
	}

	/**
	 * Nothing is drawn until doLayout has produced a buffer. The tree is drawn through a
	 * translated graphics, and the bevel through a fresh untranslated one so it stays on the
	 * viewport edges.
	 */
	public void paint(Graphics g) {
		if (!layoutValid) {
			doLayout();
		}
		if (buffer == null) {
			return;
		}
		Graphics gc = buffer.getGraphics();

		gc.setFont(getFont());
		gc.setColor(getBackground());
		gc.fillRect(0, 0, getBounds().width, getBounds().height);
		gc.setColor(getForeground());
		gc.translate(-scrollX, -scrollY);
		try {
			paintTree(gc, model.getRoot(), margin.width, margin.height);
		} catch (NullPointerException npe) {
		}
		gc.dispose();
		gc = buffer.getGraphics();
		paintBevel(gc);
		gc.dispose();
		g.drawImage(buffer, 0, 0, this);
	}

	/**
	 * Replaces AWT's default clear-then-paint; the buffer already covers the viewport, so no
	 * background fill is needed first.
	 */
	public void update(Graphics g) {
		if (!layoutValid) {
			doLayout();
		}
		paint(g);
	}

	public int getRowHeight() {
		return rowHeight;
	}

	/**
	 * Keeps the row at least one pixel taller than the icon and no shorter than the toggle: with
	 * 16-pixel icons a request of 12 becomes 17.
	 */
	public void setRowHeight(int rowHeight) {
		if (rowHeight < iconSize.height + 1) {
			this.rowHeight = iconSize.height + 1;
		} else {
			this.rowHeight = rowHeight;
		}

		if (this.rowHeight < toggleSize.height) {
			this.rowHeight = toggleSize.height;
		}
	}

	public int getMarginWidth() {
		return margin.width;
	}

	public void setMarginWidth(int width) {
		if (width < 0) {
			width = 0;
		}
		margin.width = width;
	}

	public int getMarginHeight() {
		return margin.height;
	}

	public void setMarginHeight(int height) {
		if (height < 0) {
			height = 0;
		}
		margin.height = height;
	}

	public boolean isShowIcons() {
		return showIcons;
	}

	public void setShowIcons(boolean showIcons) {
		this.showIcons = showIcons;
	}

	public int getIconHeight() {
		return iconSize.height;
	}

	public void setIconHeight(int iconHeight) {
		if (iconHeight < 0) {
			iconHeight = 0;
		}
		iconSize.height = iconHeight;
		// A taller icon also grows rowHeight so the row stays one pixel taller than the icon.
		if (iconHeight > rowHeight - 1) {
			rowHeight = iconHeight + 1;
		}
	}

	public int getIndentStep() {
		return indentStep;
	}

	public void setIndentStep(int indentStep) {
		this.indentStep = indentStep;
	}

	public void setApplet(Applet applet) {
		this.applet = applet;
	}

	/**
	 * The horizontal need is tested first, so a horizontal bar that costs rows can in turn require
	 * the vertical one, but not the reverse. Example: a 200x100 panel, rows of 17, 10 rows and
	 * 150-pixel content give no horizontal bar and 100/17 = 5 visible rows, so the viewport
	 * narrows to 184. A scrollbar that isn't needed is still placed, just past the panel's edge.
	 */
	public synchronized void doLayout() {
		layoutValid = false;
		viewport.setBounds(0, 0, getBounds().width, getBounds().height);
		if (viewport.width < 1 || viewport.height < 1) {
			return;
		}
		try {
			layoutTree(model.getRoot());
			int modelWidth = computeMaxWidth(model.getRoot(), 0, true);
			int nodeCount = computeHeight(model.getRoot(), 0, true) / rowHeight;
			int modelHeight = nodeCount - (showRoot ? 0 : 1);

			// An empty tree returns with layoutValid false and the current buffer left as is.
			if (modelHeight < 1) {
				return;
			}

			if (modelWidth + 1 > viewport.width) {
				viewport.height -= SCROLLBAR_SIZE;
			}
			int visibleHeight = viewport.height / rowHeight;
			if (modelHeight > visibleHeight) {
				viewport.width -= SCROLLBAR_SIZE;
			}

			placeComponent(hScroll, 0, viewport.height, viewport.width, SCROLLBAR_SIZE);
			hScroll.setValues(scrollX, viewport.width, 0, modelWidth - (valueReachesMaximum ? viewport.width : 0));

			placeComponent(vScroll, viewport.width, 0, SCROLLBAR_SIZE, viewport.height);
			vScroll.setValues(scrollY / rowHeight, visibleHeight, 0, modelHeight - (valueReachesMaximum ? visibleHeight : 0));

			placeComponent(button, viewport.width, viewport.height, BUTTON_SIZE, BUTTON_SIZE);

			if (viewport.height < 0) {
				viewport.height = 0;
			}
			if (viewport.width < 0) {
				viewport.width = 0;
			}
			// The buffer is rebuilt only when the viewport size changed; any exception during
			// layout drops it, which makes paint draw nothing.
			if (buffer != null && (bufferSize.width != viewport.width || bufferSize.height != viewport.height)) {
				buffer.flush();
				buffer = null;
			}
			if (buffer == null) {
				buffer = createImage(viewport.width, viewport.height);
				bufferSize.width = viewport.width;
				bufferSize.height = viewport.height;
			}
			layoutValid = true;
		} catch (Exception e) {
			buffer = null;
		}
	}

	public void placeComponent(Component c, int x, int y, int width, int height) {
		c.setLocation(x, y);
		c.setSize(width, height);
	}

	public void selectFirstVisible() {
		if (selected != null) {
			selected.setSelected(false);
		}
		selected = model.getRoot();

		while ((selected != null) && !selected.hasTitle()) {
			selected = selected.getNextNode();
		}
		if (selected != null) {
			selected.setSelected(true);
		}
	}

	public synchronized void setSelected(MenuNode node) {
		// Every accepted call, even for the node already selected, opens that node's links again.
		if (node == null || (node == model.getRoot() && !showRoot)) {
			return;
		}

		if (selected != null) {
			selected.setSelected(false);
		}

		selected = node;
		selected.setSelected(true);
		showLinks(node);

		repaint();
	}

	public synchronized void toggleNode(MenuNode node) {
		requestFocus();
		node.setCollapsed(!node.isCollapsed());
		// After a collapse the scroll position is pulled back so no blank rows trail the last one:
		// with 6 rows left, 5 visible and the top at row 4, the top moves to row 1 and scrollY to
		// one row height.
		if (node.isCollapsed()) {
			int modelHeight = computeHeight(model.getRoot(), 0, true) / rowHeight - (showRoot ? 0 : 1);
			int visibleHeight = viewport.height / rowHeight;
			int contentTop = scrollY / rowHeight;

			if (contentTop + visibleHeight > modelHeight) {
				contentTop = Math.max(modelHeight - visibleHeight, 0);
			}
			scrollY = contentTop * rowHeight;
		}

		doLayout();
	}

	/**
	 * Sets the width only; x and y stay 0 until paintNode sets the location. With icons shown, a
	 * node image and a 40-pixel title the width is 16 + (16+6) + 40 = 78, the first 16 reserving
	 * room for the toggle.
	 */
	public void layoutNode(MenuNode node) {
		if (node == null) {
			return;
		}
		FontMetrics fm = getFontMetrics(getFont());
		int width = 0;
		if (showIcons) {
			width = iconSize.width;
		}
		if (node.getIcon() != null) {
			width += iconSize.width + indent;
		}
		if (node.hasTitle()) {
			width += fm.stringWidth(node.getTitle());
		} else if (node.getIcon() != null) {
			width -= indent;
		}

		node.setBounds(new Rectangle(0, 0, width, rowHeight));
	}

	public void layoutTree(MenuNode node) {
		for (MenuNode n = node; n != null; n = n.getNextSibling()) {
			layoutNode(n);
			layoutTree(n.getFirstChild());
		}
	}

	/**
	 * The stored location is what nodeAt, keyPressed and the highlight below read. The highlight
	 * spans from the title start to the right end of the node's bounds.
	 */
	public void paintNode(Graphics g, MenuNode node, int x, int y) {
		node.setLocation(x, y);

		x = paintToggle(g, node, x, y);
		if (node.getIcon() != null) {
			x += iconGap;
			g.drawImage(node.getIcon(), x, y + 1, iconSize.width, iconSize.height, this);
			x += iconSize.width;
		}
		if (node.hasTitle()) {
			x += indent;
			y += baseline;
			if (node.isSelected()) {
				if (focused) {
					g.setColor(new Color(204, 204, 255));
				} else {
					g.setColor(new Color(204, 204, 255));
				}

				Rectangle bounds = node.getBounds();
				int w = bounds.width + bounds.x - x;

				g.fillRect(x, bounds.y + 1, w, bounds.height - 2);
				if (focused) {
					g.setColor(new Color(0, 0, 128));
					g.drawLine(x - 1, bounds.y, x - 1, bounds.y + bounds.height - 1);
					g.drawLine(x - 1, bounds.y, bounds.width + bounds.x, bounds.y);
					g.drawLine(bounds.width + bounds.x, bounds.y, bounds.width + bounds.x, bounds.y + bounds.height - 1);
					g.drawLine(x - 1, bounds.y + bounds.height - 1, bounds.width + bounds.x, bounds.y + bounds.height
							- 1);
				}
				g.setColor(getForeground());
			} else {
				g.setColor(getForeground());
			}

			g.setFont(getFont());

			g.drawString(node.getTitle(), x, y);
		}
	}

	/**
	 * The toggle image depends only on whether the node has a CHILDS list, not on loaded children.
	 * The slot is reserved whenever showIcons is true, even without an image, so sibling titles
	 * line up.
	 */
	public int paintToggle(Graphics g, MenuNode node, int x, int y) {
		if (showIcons) {
			Image image = null;
			try {
				if (node.getChildNames() == null) {
					image = null;
				} else if (node.isCollapsed()) {
					image = collapsedIcon;
				} else {
					image = expandedIcon;
				}
			} catch (Exception e) {
				image = null;
			}
			if (image != null) {
				int iconTop = y + (rowHeight - toggleSize.height) / 2;
				g.drawImage(image, x, iconTop, toggleSize.width, toggleSize.height, this);
			}
			x += toggleSize.width;
		}
		return x;
	}

	/**
	 * Darker lines on the top and left and lighter ones on the bottom and right give the viewport
	 * a sunken edge.
	 */
	public void paintBevel(Graphics g) {
		Rectangle clip = viewport;

		Color color = getBackground();
		Color dimmer = color.darker();
		Color dark = dimmer.darker();
		Color darkest = dark.darker();

		g.setColor(dark);
		g.drawLine(0, 0, clip.width - 1, 0);
		g.drawLine(0, 0, 0, clip.height - 1);

		g.setColor(darkest);
		g.drawLine(1, 1, clip.width - 2, 1);
		g.drawLine(1, 1, 1, clip.height - 2);

		g.setColor(dimmer);
		g.drawLine(clip.width - 2, 1, clip.width - 2, clip.height - 2);
		g.drawLine(1, clip.height - 2, clip.width - 2, clip.height - 2);

		g.setColor(color);
		g.drawLine(clip.width - 1, 1, clip.width - 1, clip.height - 1);
		g.drawLine(0, clip.height - 1, clip.width - 1, clip.height - 1);
	}

	/**
	 * Returns the y below the last row drawn. An untitled node takes no row and its children are
	 * drawn at its own x without extra indent; a titled node's expanded children start one
	 * indentStep right and one row down.
	 */
	public int paintTree(Graphics g, MenuNode node, int x, int y) {
		int currY = y;

		for (MenuNode n = node; n != null; n = n.getNextSibling()) {
			int newX = x;
			int newY = currY;

			if (n.hasTitle()) {
				paintNode(g, n, x, currY);
				newX += indentStep;
				newY += rowHeight;
			}
			if (!n.isCollapsed()) {
				currY = paintTree(g, n.getFirstChild(), newX, newY);
			} else {
				currY = newY;
			}
		}
		return currY;
	}

	/**
	 * 10 points on Windows, except for one exact java.version string, and 12 points elsewhere.
	 */
	private int getFontSize() {
		int fontSize = 12;

		if (System.getProperty("os.name").startsWith("Windows")) {
			if (!System.getProperty("java.version").equals("1.1.4")) {
				fontSize = 10;
			}
		}
		return fontSize;
	}

	private String getFontName() {
		return "Dialog";
	}

	public void mouseClicked(MouseEvent ev) {
		if (viewport.contains(ev.getPoint().x, ev.getPoint().y) == false) {
			return;
		}

		// Children are loaded first so getFirstChild reflects CHILDS. A click within 11 pixels
		// right of the node's left edge, where the toggle sits, toggles and selects a node with
		// children; a single click further right only selects; a non-Mac double click anywhere
		// right of the edge toggles. On Mac doubleClick is always false and clicks is forced to 1,
		// so only the toggle strip toggles. A single click exactly 11 pixels in, or inside the
		// strip of a childless node, does nothing.
		int clicks = ev.getClickCount();
		int mouseX = ev.getPoint().x + scrollX;
		int openTreeNodesWithSingleClick = 11;
		MenuNode node = nodeAt(ev.getPoint().x, ev.getPoint().y);
		if (node != null) {
			boolean doubleClick = ((!macOs) && ((clicks % 2) == 0));
			if (macOs && (!doubleClick)) {
				clicks = 1;
			}
			if (!node.isLoaded()) {
				model.loadChildren(node);
			}

			if (node.getFirstChild() != null && mouseX > node.getBounds().x
					&& (mouseX < node.getBounds().x + openTreeNodesWithSingleClick || (doubleClick))) {
				toggleNode(node);
				setSelected(node);
			} else if (mouseX > node.getBounds().x + openTreeNodesWithSingleClick && clicks < 2) {
				setSelected(node);
			}
		}
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mouseDragged(MouseEvent e) {
	}

	/**
	 * Shows the hovered node's title in the browser status bar, or clears it off the nodes.
	 */
	public void mouseMoved(MouseEvent e) {
		if (applet != null) {
			Point point = e.getPoint();
			MenuNode node = nodeAt(point.x, point.y);
			if (node != null) {
				applet.showStatus(node.getTitle());
			} else {
				applet.showStatus("");
			}
		}
	}

	public void adjustmentValueChanged(AdjustmentEvent e) {
		// Horizontal values are pixels and vertical values rows, hence the multiplication by
		// rowHeight.
		if (e.getSource() == hScroll) {
			scrollX = hScroll.getValue();
		} else if (e.getSource() == vScroll) {
			scrollY = vScroll.getValue() * rowHeight;
		}
		repaint();
	}

	public void keyTyped(KeyEvent e) {
	}

	/**
	 * Enter expands or collapses the selection. Up and Down skip untitled nodes; past the first or
	 * last node setSelected gets null and the selection stays.
	 */
	public void keyPressed(KeyEvent e) {
		if (selected == null) {
			return;
		}

		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			if (!selected.isLoaded()) {
				model.loadChildren(selected);
			}
			toggleNode(selected);
			repaint();
		} else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
			MenuNode next = selected.getNextNode();
			// Untitled nodes take no row, so they are passed over.
			while (next != null && !next.hasTitle()) {
				next = next.getNextNode();
			}
			setSelected(next);

			// If the new row's bottom falls below the viewport, scroll one row; the maximum is
			// raised first when the bar is already at its end, so setValue isn't clamped.
			if (selected.getBounds().y + rowHeight - scrollY > viewport.height) {
				scrollY += rowHeight;
				if (vScroll.getVisibleAmount() + vScroll.getValue() >= vScroll.getMaximum()) {
					vScroll.setMaximum(vScroll.getMaximum() + 1);
				}
				vScroll.setValue(vScroll.getValue() + 1);
				repaint();
			}
		} else if (e.getKeyCode() == KeyEvent.VK_UP) {
			MenuNode previous = selected.getPreviousNode();
			while (previous != null && !previous.hasTitle()) {
				previous = previous.getPreviousNode();
			}
			setSelected(previous);

			// Scroll up one row when the new row starts above the visible top.
			if (selected.getBounds().y < scrollY) {
				vScroll.setValue(vScroll.getValue() - 1);
				scrollY -= rowHeight;
				repaint();
			}
		}
	}

	public void keyReleased(KeyEvent e) {
	}

	public void focusGained(FocusEvent e) {
		focused = true;
		repaint();
	}

	public void focusLost(FocusEvent e) {
		focused = false;
		repaint();
	}

	/**
	 * Each document is resolved against the page URL and shown in the named frame:
	 * "doc.html->main" opens doc.html in frame main, while "->main" and "doc.html->" are skipped.
	 * A malformed URL stops the remaining links.
	 */
	public void showLinks(MenuNode node) {
		String[] linkSpecs = node.getArgs();
		// Without an applet there are no frames to show the links in.
		if ((linkSpecs == null) || (linkSpecs.length == 0) || (applet == null)) {
			return;
		}
		for (int i = 0; i < linkSpecs.length; i++) {
			String linkSpec = linkSpecs[i];
			// Each link is written as "document->frame"
			int sepIndex = linkSpec.indexOf("->");
			if (sepIndex < 1) {
				continue;
			}
			String docUrl = linkSpec.substring(0, sepIndex);
			if (sepIndex + 2 >= linkSpec.length()) {
				continue;
			}
			String frame = linkSpec.substring(sepIndex + 2);
			try {
				URL theURL = new URL(applet.getDocumentBase(), docUrl);
				applet.getAppletContext().showDocument(theURL, frame);
			} catch (MalformedURLException e) {
				break;
			}
		}
	}
}
