import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Scrollable page for the get-around text. scrollY starts at 0 and becomes negative as the page
 * moves down.
 */
public final class GetAroundCanvas extends Canvas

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

	public GetAroundCanvas(final root app) {
		super();
		setFullScreenMode(true);

		this.app = app;
		touchHandler = new TextGrid();

	}

	/**
	 * Paint order matters. The body is drawn first and the header and footer last, so text
	 * scrolled under them stays hidden.
	 */
	protected final void paint(final Graphics g) {

		// Square Part Start

		g.setColor(255, 255, 255);
		g.fillRoundRect(10, 40, getWidth() - 20, getHeight(), 10, 10);

		g.setColor(60, 61, 62);

		endy = scrollY + 42;

		g.setFont(app.custom.smallBoldFont);
		g.drawString("Get Around:", 25, endy, Graphics.TOP | Graphics.LEFT);

		// Square Part End

		// Body Value Start

		rows = app.getTextRows(text, app.custom.smallFont, getWidth() - 50);

		final int len = rows.length;

		endy = endy + 30;
		g.setFont(app.custom.smallFont);
		g.setColor(60, 62, 61);
		for (int i = 0; i < len; i++) {

			// Each row is bottom-anchored at endy, so the first row ends 30 px below the label's
			// top edge.
			g.drawString(rows[i], 25, endy, Graphics.BOTTOM | Graphics.LEFT);
			endy += app.custom.smallFont.getHeight();
		}
		// Body Value End

		endy += 20;

		// Header Part

		g.setColor(55, 55, 55);
		g.fillRect(0, 0, getWidth(), 40);

		g.setColor(255, 255, 255);
		g.setFont(app.custom.mediumBoldFont);
		g.drawString("BeinBD", 10, 10, Graphics.TOP | Graphics.LEFT);

		// Overlapp Part Start

		g.setColor(192, 192, 192);
		g.fillRect(0, getHeight() - 25, getWidth(), 25);
		g.setColor(0, 0, 0);
		g.setFont(app.custom.smallFont);
		g.drawString("Back", getWidth() - 50, getHeight() - 20, Graphics.TOP | Graphics.LEFT);
		// Overlapp Part End

	}

	public final void keyReleased(final int keyCode) {

		if (keyCode == backKey) {
			app.display.setCurrent(app.information);
		}

		else if (keyCode == downKey) {
			// Down scrolls 10 px only while the content end is more than 30 px above the screen
			// bottom. Up stops once scrollY returns to 0.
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
