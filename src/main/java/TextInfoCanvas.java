/*
 * Shows a heading and word-wrapped body text beneath a dark title bar, plus an Exit label, and
 * ends the application when the exit key is pressed. heading and body are set by other code before
 * display. In landscape on the device that Resources detects, Exit moves into the title bar;
 * elsewhere it sits at the bottom right.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class TextInfoCanvas extends Canvas

{

	private root app;
	private static int exitKey = -7;
	String body = "";
	String heading = "";
	private int y = 45;

	public TextInfoCanvas(final root app) {

		this.app = app;
		setFullScreenMode(true);

	}

	public final void paint(final Graphics g) {

		// Set Background Color

		g.setColor(230, 231, 232);
		g.fillRect(0, 0, getWidth(), getHeight());

		g.setColor(55, 55, 55);
		g.fillRect(0, 0, getWidth(), 40);

		g.setColor(255, 255, 255);
		g.setFont(app.custom.mediumBoldFont);
		g.drawString("BeinBD", 10, 10, Graphics.TOP | Graphics.LEFT);

		// Title Start paint block

		g.setColor(0, 0, 0);

		g.setFont(app.custom.mediumBoldFont);
		g.drawString(heading, 0, y, Graphics.TOP | Graphics.LEFT);
		// The body starts one plain medium-font height below the heading's top, although the
		// heading is drawn in bold.
		final int bodyTop = y + app.custom.mediumFont.getHeight();

		// Title End paint block

		// Body Start paint Block

		String[] bodyStrs = Resources.wrapText(body, app.custom.smallFont, getWidth());

		for (int row = 0; row < bodyStrs.length; row++) {
			g.setFont(app.custom.smallFont);
			g.setColor(0, 0, 0);
			// Each row is offset by one small-font height per row index. With height 14, rows
			// start at bodyTop, bodyTop + 14 and bodyTop + 28.
			final int rowHeight = row == 0 ? 0 : app.custom.smallFont.getHeight();

			g.drawString(bodyStrs[row], 0, bodyTop + rowHeight * row, Graphics.TOP | Graphics.LEFT);

		}

		g.setColor(0, 0, 0);
		g.setFont(app.custom.smallBoldFont);
		// Body End paint Block

		if (Resources.isNokia() && (getHeight() < getWidth())) {

			g.setColor(0, 0, 0);
			g.setFont(app.custom.smallBoldFont);

			// Subtracting half the font height from 20 centres Exit vertically in the 40 px title
			// bar.
			g.drawString("Exit", getWidth() - 10, 20 - app.custom.smallFont.getHeight() / 2,
					Graphics.TOP | Graphics.RIGHT);

		} else {
			g.setColor(0, 0, 0);
			g.setFont(app.custom.smallBoldFont);

			g.drawString("Exit", getWidth() - 10, getHeight() - app.custom.textY, Graphics.BOTTOM | Graphics.RIGHT);
		}
	}

	public final void keyPressed(final int keyCode) {

		if (keyCode == exitKey) {
			// Key -7 ends the whole application rather than going back to another screen.
			app.destroyApp(true);
		}
	}

}
