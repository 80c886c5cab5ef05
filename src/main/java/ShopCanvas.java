/*
 * Draws the shop text as wrapped rows under a "Shop:" label inside a white panel. The text field
 * is set by other code. The header and footer are painted last so they cover rows scrolled beneath
 * them. paint records endy, the y just past the content, and keyReleased uses it to decide whether
 * down may scroll further. Back returns to app.information.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Scrollable page for the shop text. scrollY drops below 0 as the page scrolls down.
 */
public final class ShopCanvas extends Canvas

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

	public ShopCanvas(final root app) {
		super();
		setFullScreenMode(true);

		this.app = app;
		touchHandler = new TextGrid();

	}

	protected final void paint(final Graphics g) {

		g.setColor(255, 255, 255);
		g.fillRoundRect(10, 40, getWidth() - 20, getHeight(), 10, 10);

		g.setColor(60, 61, 62);
		// The label is offset by scrollY, so the whole body moves up by 10 px for each down step.
		endy = scrollY + 42;

		g.setFont(app.custom.smallBoldFont);
		g.drawString("Shop:", 25, endy, Graphics.TOP | Graphics.LEFT);

		// The rows are wrapped again on every paint, 50 px narrower than the screen, so they fit
		// the 25 px margins.
		rows = app.getTextRows(text, app.custom.smallFont, getWidth() - 50);

		final int len = rows.length;

		endy = endy + 30;
		g.setFont(app.custom.smallFont);
		g.setColor(60, 62, 61);
		for (int i = 0; i < len; i++) {

			// With BOTTOM anchoring, each row's bottom edge sits at endy. The first row ends 30 px
			// below the label's top.
			g.drawString(rows[i], 25, endy, Graphics.BOTTOM | Graphics.LEFT);
			endy += app.custom.smallFont.getHeight();
		}
		endy += 20;

		// The header is painted after the body so that scrolled rows vanish under it.
		g.setColor(55, 55, 55);
		g.fillRect(0, 0, getWidth(), 40);

		g.setColor(255, 255, 255);
		g.setFont(app.custom.mediumBoldFont);
		g.drawString("BeinBD", 10, 10, Graphics.TOP | Graphics.LEFT);

		g.setColor(192, 192, 192);
		g.fillRect(0, getHeight() - 25, getWidth(), 25);
		g.setColor(0, 0, 0);
		g.setFont(app.custom.smallFont);
		g.drawString("Back", getWidth() - 50, getHeight() - 20, Graphics.TOP | Graphics.LEFT);

	}

	public final void keyReleased(final int keyCode) {

		if (keyCode == backKey) {
			app.display.setCurrent(app.information);
		}

		else if (keyCode == downKey) {
			// Down moves 10 px only while content extends past 30 px above the bottom. Up never
			// moves past scrollY 0.
			if (endy > getHeight() - 30) {

				// On a 320 px screen, down keeps scrolling while endy exceeds 290.
				scrollY -= 10;

			}

		}

		else if (keyCode == upKey) {
			if (scrollY < 0) {

				scrollY = scrollY + 10;

			}
		}

		// Repaints after every released key, even when nothing changed.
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
