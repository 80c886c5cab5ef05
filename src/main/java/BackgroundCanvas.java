import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Scrollable page for the background text. scrollY is 0 at the top and negative once scrolled
 * down.
 */
public final class BackgroundCanvas extends Canvas

{
	private static int upKey = -1;
	private static int downKey = -2;
	private static int backKey = -7;

	private root app;
	private TextGrid touchHandler;
	String text;
	private String[] rows;
	private int scrollY = 0;
	private int endy = 0;

	public BackgroundCanvas(final root app) {
		super();
		setFullScreenMode(true);

		this.app = app;
		touchHandler = new TextGrid();

	}

	/**
	 * The header and footer are painted after the text so that rows scrolled beneath them are
	 * covered. Only the rounded panel clears the area below y 40.
	 */
	protected final void paint(final Graphics graphics) {

		graphics.setColor(255, 255, 255);
		graphics.fillRoundRect(10, 40, getWidth() - 20, getHeight(), 10, 10);

		graphics.setColor(60, 61, 62);
		endy = scrollY + 42;

		graphics.setFont(app.custom.smallBoldFont);
		graphics.drawString("Background:", 25, endy, Graphics.TOP | Graphics.LEFT);

		rows = app.getTextRows(text, app.custom.smallFont, getWidth() - 50);

		final int len = rows.length;

		endy = endy + 30;
		graphics.setFont(app.custom.smallFont);
		graphics.setColor(60, 62, 61);
		for (int i = 0; i < len; i++) {

			// Rows are bottom-anchored, so the first row ends 30 px below the label's top.
			graphics.drawString(rows[i], 25, endy, Graphics.BOTTOM | Graphics.LEFT);
			endy += app.custom.smallFont.getHeight();
		}
		// endy ends 20 px past the last row, and keyReleased uses it to tell whether text remains
		// below the footer.
		endy += 20;

		graphics.setColor(55, 55, 55);
		graphics.fillRect(0, 0, getWidth(), 40);

		graphics.setColor(255, 255, 255);
		graphics.setFont(app.custom.mediumBoldFont);
		graphics.drawString("BeinBD", 10, 10, Graphics.TOP | Graphics.LEFT);

		graphics.setColor(192, 192, 192);
		graphics.fillRect(0, getHeight() - 25, getWidth(), 25);
		graphics.setColor(0, 0, 0);
		graphics.setFont(app.custom.smallFont);
		graphics.drawString("Back", getWidth() - 50, getHeight() - 20, Graphics.TOP | Graphics.LEFT);

	}

	public final void keyReleased(final int keyCode) {

		if (keyCode == backKey) {
			app.display.setCurrent(app.information);
		}

		else if (keyCode == downKey) {
			// Scrolls down 10 px per press while the content end lies beyond 30 px above the
			// bottom edge. Scrolling up stops at scrollY 0.
			if (endy > getHeight() - 30) {

				scrollY -= 10;

			}

		}

		else if (keyCode == upKey) {
			if (scrollY < 0) {

				scrollY = scrollY + 10;

			}
		}

		repaint();
	}

	public final void pointerPressed(final int x, final int y) {

	}

	public final void pointerReleased(final int x, final int y) {

		// Touch part: no touch regions are mapped, so the back area never matches
		if ("".equals("back")) {

			System.out.println("Touch  Working");
			app.display.setCurrent(app.information);
		}
	}

}
