/*
 * Draws a fixed about screen: a white page, a dark title bar, an "About" heading, a version line
 * read from the MIDlet-Version property, two credit lines and a grey footer with a Back label.
 * Pressing the back key returns the display to app.location.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class AboutCanvas extends Canvas {

	private root app;

	private static int backKey = -7;

	AboutCanvas(final root app) {
		setFullScreenMode(true);
		this.app = app;
	}

	protected final void paint(final Graphics g) {

		g.setColor(255, 255, 255);
		g.fillRect(0, 0, getWidth(), getHeight());

		g.setColor(55, 55, 55);
		g.fillRect(0, 0, getWidth(), 40);

		g.setColor(255, 255, 255);
		g.setFont(app.custom.mediumBoldFont);
		g.drawString("BeinBD", 10, 10, Graphics.TOP | Graphics.LEFT);

		g.setColor(0, 0, 0);

		g.setFont(app.custom.largeBoldFont);
		g.drawString("About", 10, 45, Graphics.TOP | Graphics.LEFT);
		g.setFont(app.custom.smallFont);
		// g.getFont() is the small font here, so the three lines sit 17 px apart. With a font
		// height of 14 they land at y 69, 86 and 103.
		g.drawString("BeInBD V" + app.getAppProperty("MIDlet-Version"), 10, 45 + g.getFont().getHeight() + 10,
				Graphics.TOP | Graphics.LEFT);
		g.drawString("Copyright (C) 2012-2013", 10, 45 + g.getFont().getHeight() + 27, Graphics.TOP | Graphics.LEFT);
		g.drawString("Example Company", 10, 45 + g.getFont().getHeight() + 44, Graphics.TOP | Graphics.LEFT);

		g.setColor(192, 192, 192);
		g.fillRect(0, getHeight() - 25, getWidth(), 25);

		g.setColor(0, 0, 0);
		g.setFont(app.custom.smallFont);
		g.drawString("Back", getWidth() - 50, getHeight() - 20, Graphics.TOP | Graphics.LEFT);

	}

	public final void keyPressed(final int keyCode) {

		// The raw key code is compared directly, with no game-action mapping.
		if (keyCode == backKey) {
			app.display.setCurrent(app.location);
		}

	}
}
