/*
 * Lays out tab buttons in a row without a layout manager, tracks the selected one, and tells
 * registered listeners when the selection changes. Each new button is placed right after the
 * previous one. A click released inside a button, or selectTab by label, goes through activate,
 * which swaps which button is disabled and fires a TabEvent. Painting draws a two-tone rule under
 * the tabs into an off-screen image that size changes discard.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

public class TabBar extends Panel {

  /**
   * X position for the next tab: it starts at 1 and advances by each tab's width plus a one-pixel
   * gap.
   */
  private int nextX = 1;
  public Image buffer;
  /**
   * Most recently added tab; its bottom edge places the rule drawn in paint.
   */
  private TabButton lastTab = null;
  /**
   * Currently selected tab, kept disabled; null until a first selection.
   */
  private TabButton selectedTab = null;
  private Vector listeners = new Vector();

  public TabBar() {
    super();
    this.setLayout(null);
    this.setBackground(Color.lightGray);
  }

  /**
   * The off-screen buffer is created lazily and drawn at the bar's own origin. setSize and
   * setBounds drop it when the size changes, so it is rebuilt at the new size.
   */
  public void paint(Graphics g) {
    super.paint(g);
    if (this.buffer == null) {
      try {
        this.buffer =
            this.createImage(getBounds().width,
                             getBounds().height);
      } catch (Throwable t) {
        this.buffer = null;
      }
    }
    // With no buffer, as at zero size, nothing more is drawn.
    if (this.buffer == null) {
      return;
    }
    Color brighter = this.getBackground().brighter();
    Color darker = brighter.darker();
    Graphics buf = this.buffer.getGraphics();
    Rectangle myBounds = this.getBounds();
    buf.setColor(this.getBackground());
    buf.fillRect(0, 0,
                 myBounds.width, myBounds.height);

    buf.setColor(brighter);
    // if there are no tabs, there's nothing to
    // adjust the mid-line for, really
    if (lastTab != null) {
      Rectangle r = lastTab.getBounds();
      int midX = 0;
      // With tabs at y 2 and 25 pixels high, midY is 27, so the light line falls at y 25 and the
      // dark line at y 26.
      int midY = r.y + r.height;
      buf.drawLine(midX, midY - 2, myBounds.width, midY - 2);
      buf.setColor(darker);
      buf.drawLine(midX, midY - 1, myBounds.width, midY - 1);
    }

    g.drawImage(this.buffer, 0, 0, this);
  }

  public TabButton addTab(String name) {
    TabButton button = new TabButton(name);
    button.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent me) {
        if (!(me.getSource() instanceof TabButton)) {
          return;
        }
        TabButton tb = (TabButton)me.getSource();
        tb.setPressed(true);
        tb.repaint();
      }
      public void mouseReleased(MouseEvent me) {
        if (!(me.getSource() instanceof TabButton)) {
          return;
        }
        TabButton tb = (TabButton)me.getSource();
        tb.setPressed(false);
        tb.repaint();

        // Event coordinates are relative to the button, so adding its x and y moves them into the
        // bar's space, where its bounds live. A press dragged off the button before release
        // selects nothing.
        Rectangle b = tb.getBounds();
        if (b.contains(me.getX() + b.x,
                       me.getY() + b.y)) {
          activate(tb);
        }
      }
    });
    this.lastTab = button;
    super.add(button);
    // Height is fixed at 25 whatever the preferred height; only the width follows the label.
    button.setSize(button.getPreferredSize().width, 25);
    button.setLocation(this.nextX, 2);
    this.nextX += button.getSize().width + 1;
    button.setEnabled(true);
    this.repaint();
    return button;
  }

  public void selectTab(String name) {
    Component[] comps = this.getComponents();
    for (int i = 0; i < comps.length; i++) {
      if (comps[i] instanceof TabButton) {
        // Matches on TabButton.getName, which returns the label; with no match nothing is selected
        // and no event fires.
        if (comps[i].getName().equals(name)) {
          activate((TabButton)comps[i]);
          return;
        }
      }
    }
  }

  private void activate(TabButton button) {
    // re-enable the previous tab and disable the newly selected one
    if (this.selectedTab != null) {
      this.selectedTab.setEnabled(true);
    }
    this.selectedTab = button;
    this.selectedTab.setEnabled(false);
    // The event carries the button as source and its label as name.
    fireTabEvent(button, button.getName());
  }

  public synchronized void setSize(int w, int h) {
    Rectangle b = this.getBounds();
    if (this.buffer != null) {
      if ((b.width != w)
          || (b.height != h)) {
        this.buffer.flush();
        this.buffer = null;
      }
    }
    super.setSize(w, h);
  }

  public synchronized void setBounds(int x, int y,
                                     int w, int h) {
    Rectangle b = this.getBounds();
    if (this.buffer != null) {
      if ((b.width != w)
          || (b.height != h)) {
        this.buffer.flush();
        this.buffer = null;
      }
    }
    super.setBounds(x, y, w, h);
  }

  /**
   * Listeners are called synchronously on the calling thread, in the order they were added.
   */
  public void fireTabEvent(Object src, String name) {
    TabEvent event = new TabEvent(src, name);
    for (int i = 0; i < listeners.size(); i++) {
      ((TabListener)this.listeners.elementAt(i))
          .onTabSelected(event);
    }
  }

  public void addListener(TabListener listener) {
    this.listeners.addElement(listener);
  }

  public void removeListener(TabListener listener) {
    this.listeners.removeElement(listener);
  }

}
