/*
 * Draws one tab as a canvas showing either an icon or a centred text label inside a bevelled
 * border. TabBar drives its state: setPressed picks a sunken or raised border, and setEnabled
 * switches between a plain font for ordinary tabs and a bold one for the selected tab. layoutText
 * recomputes the text position whenever the bounds or font change, and paint calls it if the
 * position was never set.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public class TabButton extends Canvas {

  // the text string to display
  public String label;

  // the location of the text in the button
  public int textX;
  public int textY;

  public Font boldFont;
  public Font plainFont;
  /**
   * Copies of the last values passed to setBounds.
   */
  public int x;
  public int y;
  public int width;
  public int height;
  public Image icon;
  public boolean pressed;

  public TabButton(String label) {
    super();
    this.setBackground(Color.lightGray);
    // -1 marks the text position as not yet computed; paint checks for it and calls layoutText.
    this.textX = -1;
    this.textY = -1;
    int fontSize = defaultFontSize();
    boldFont = new Font(defaultFontName(),
                        Font.BOLD,
                        fontSize);
    plainFont = new Font(defaultFontName(),
                         Font.PLAIN,
                         fontSize);
    this.setFont(this.plainFont);
    this.label = label;
  }

  public void setBounds(int x, int y, int w, int h) {
    super.setBounds(x, y, w, h);
    this.x = x;
    this.y = y;
    this.width = w;
    this.height = h;
    layoutText();
  }

  /**
   * Returns 12 by default, or 10 on Windows unless java.version equals the one value checked here.
   */
  public static int defaultFontSize() {
    int fontSize = 12;
    String os = System.getProperty("os.name");
    String javaVersion = System.getProperty("java.version");
    if (os.startsWith("Windows")) {
      if (!javaVersion.equals("1.1.4")) {
        fontSize = 10;
      }
    }
    return fontSize;
  }

  public static String defaultFontName() {
    return "Dialog";
  }

  public void paint(Graphics g) {
    g.setColor(this.getBackground());
    g.fillRect(0, 0, this.getBounds().width, this.getBounds().height);

    // An icon takes priority; when one is set, the label is not drawn.
    if (this.icon != null) {
      g.drawImage(this.icon, 2, 2, null);
    } else if (this.label != null) {
      if ((this.textX == -1) || (this.textY == -1)) {
        layoutText();
      }
      g.setColor(this.getForeground());
      g.setFont(this.getFont());
      g.drawString(this.label, this.textX, this.textY);
    }

    if (pressed) {
      drawSunkenBorder(g);
    } else {
      drawRaisedBorder(g);
    }
  }

  /**
   * Two-pixel bevel with light top and left edges and dark right edges. The bottom lines are drawn
   * only while enabled, so the disabled, selected tab has no bottom edge.
   */
  public void drawRaisedBorder(Graphics g) {

    Rectangle myBounds = this.getBounds();

    // thick outside bevel
    Color veryBright = this.getBackground().brighter();
    Color brighter = veryBright.darker();
    Color darker = brighter.darker();
    Color veryDark = darker.darker();

    g.setColor(darker);
    g.drawLine(myBounds.width - 2, 1,
               myBounds.width - 2, myBounds.height - 2);

    g.setColor(veryDark);
    g.drawLine(myBounds.width - 1, 1,
               myBounds.width - 1, myBounds.height - 2);

    g.setColor(brighter);
    g.drawLine(1, 1, myBounds.width - 2, 1);
    g.drawLine(1, 1, 1, myBounds.height - 2);
    if (this.isEnabled()) {
      g.drawLine(0, myBounds.height - 1,
                 myBounds.width, myBounds.height - 1);
    }

    g.setColor(veryBright);
    g.drawLine(1, 0, myBounds.width - 2, 0);
    g.drawLine(0, 1, 0, myBounds.height - 2);
    if (this.isEnabled()) {
      g.drawLine(0, myBounds.height - 2,
                 myBounds.width, myBounds.height - 2);
    }

  }

  /**
   * Reverses the raised bevel: dark top and left, light right, and no bottom lines at all.
   */
  public void drawSunkenBorder(Graphics g) {

    Rectangle myBounds = this.getBounds();

    // thick outside bevel
    Color veryBright = this.getBackground().brighter();
    Color brighter = veryBright.darker();
    Color darker = brighter.darker();

    g.setColor(darker.darker());
    g.drawLine(0, 0, myBounds.width - 1, 0);
    g.drawLine(0, 0, 0, myBounds.height - 1);

    g.setColor(darker);

    g.drawLine(1, 1, myBounds.width - 2, 1);
    g.drawLine(1, 1, 1, myBounds.height - 2);

    g.setColor(brighter);
    g.drawLine(myBounds.width - 2, 1,
               myBounds.width - 2, myBounds.height - 2);

    g.setColor(veryBright);
    g.drawLine(myBounds.width - 1, 1,
               myBounds.width - 1, myBounds.height - 1);
  }

  public void setEnabled(boolean enable) {
    if (enable) {
      this.setFont(this.plainFont);
    } else {
      this.setFont(this.boldFont);
    }
    // The bold and plain fonts differ in width, so the label is recentred within bounds that stay
    // unchanged.
    layoutText();
    this.repaint();
    super.setEnabled(enable);
  }

  public Dimension getPreferredSize() {
    Dimension result = null;
    try {
      if (this.icon != null) {
        int width = 2 + 2 + this.icon.getWidth(this);
        int height = 2 + 2 + this.icon.getHeight(this);
        result = new Dimension(width, height);
      } else if (this.label != null) {
        FontMetrics fm = this.getFontMetrics(this.getFont());
        int textWidth = fm.stringWidth(this.label);
        int textHeight = fm.getMaxAscent();
        // Pads the text by 2 pixels per side plus two of the widest characters. A 30-pixel label
        // with a maximum advance of 10 gives 54. TabBar uses only the width.
        int width = 2 + textWidth + 2 + (2 * fm.getMaxAdvance()); // + 4
        int height = 2 + textHeight + fm.getMaxDescent() + 2; // + 4
        result = new Dimension(width, height);
      } else {
        result = new Dimension(20, 20);
      }
    } catch (Exception e) {
      // Any failure while measuring falls back to 20 by 20.
      result = new Dimension(20, 20);
    }
    return result;
  }

  public void layoutText() {
    // A tab with no label has no text to place.
    if (this.label == null) {
      return;
    }
    Rectangle myBounds = this.getBounds();
    FontMetrics fm = this.getFontMetrics(this.getFont());
    int stringWidth = fm.stringWidth(this.label);
    int ascent = fm.getMaxAscent();
    // Centres the ascent vertically: a height of 25 and an ascent of 11 give textY 7 + 11 = 18. A
    // 54-wide tab with 30-pixel text gives textX 12.
    int windowHeight = myBounds.height - ascent;
    this.textY = (windowHeight/2) + ascent;
    this.textX = (myBounds.width - stringWidth)/2;
  }

  public void setPressed(boolean pressed) {
    this.pressed = pressed;
  }

  /**
   * Overrides Component.getName so the label serves as the tab's name in TabBar lookups and
   * events.
   */
  public String getName() {
    return this.label;
  }

}
