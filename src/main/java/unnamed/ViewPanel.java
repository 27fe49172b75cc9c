package unnamed;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

/**
 * Shows the view image with a spot drawn over it. The spot is centred on its point.
 */
public class ViewPanel extends Panel {
	private Applet applet;
	private Image image;
	private int spotX;
	private int spotY;
	private int spotWidth;
	private int spotHeight;

	public ViewPanel(Applet applet) {
		this.applet = applet;
		setBackground(Color.white);
	}

	/**
	 * The url is resolved against the page URL, as the model file is.
	 */
	public void loadView(String url, int x, int y) {
		image = applet.getImage(applet.getDocumentBase(), url);
		moveSpot(x, y);
	}

	public void moveSpot(int x, int y) {
		spotX = x;
		spotY = y;
		repaint();
	}

	public void setSpotSize(int x, int y) {
		spotWidth = x;
		spotHeight = y;
		repaint();
	}

	/**
	 * Nothing is drawn before a view is loaded.
	 */
	public void paint(Graphics g) {
		if (image == null) {
			return;
		}
		g.drawImage(image, 0, 0, this);
		g.setColor(Color.red);
		g.fillOval(spotX - spotWidth / 2, spotY - spotHeight / 2, spotWidth, spotHeight);
	}
}
