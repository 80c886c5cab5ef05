import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Full-screen busy indicator: a grey bar near the bottom with a red segment placed by AnimFrame.
 * Values outside 1 to 8, including the initial 0, draw no segment.
 */
public final class ProgressCanvas extends Canvas {

	private root app;
	int AnimFrame = 0;

	public ProgressCanvas(final root app) {
		super();
		this.app = app;
		setFullScreenMode(true);
	}

	final public void paint(final Graphics g) {

		// Set Background Color

		g.setColor(230, 231, 232);
		g.fillRect(0, 0, getWidth(), getHeight());

		g.setFont(app.custom.smallFont);

		// The bar starts one sixth in and is four sixths wide. For example, width 240 gives x 40
		// and width 160.
		int barWidth = (getWidth() / 6) * 4;
		int barX = getWidth() / 6;
		int barHeight = 5;

		// Progress Bar
		g.setColor(150, 150, 150);

		g.fillRect(barX, getHeight() - 75, barWidth, barHeight);

		// Highlighted segment moves right on frames 1-4 and back left on frames 5-8
		g.setColor(154, 12, 19);
		// The segment is one sixth wide. Frames 4 and 5 share the right end and frames 8 and 1
		// share the left end, so each end holds for two ticks.
		if (AnimFrame == 1) {

			g.fillRect(barX, getHeight() - 75, barX, barHeight);
		}

		else if (AnimFrame == 2) {

			g.fillRect(barX * 2, getHeight() - 75, barX, barHeight);
		}

		else if (AnimFrame == 3) {

			g.fillRect(barX * 3, getHeight() - 75, barX, barHeight);
		}

		else if (AnimFrame == 4) {

			g.fillRect(barX * 4, getHeight() - 75, barX, barHeight);
		}

		else if (AnimFrame == 5) {

			g.fillRect(barX * 4, getHeight() - 75, barX, barHeight);
		}

		else if (AnimFrame == 6) {

			g.fillRect(barX * 3, getHeight() - 75, barX, barHeight);
		}

		else if (AnimFrame == 7) {

			g.fillRect(barX * 2, getHeight() - 75, barX, barHeight);
		}

		else if (AnimFrame == 8) {

			g.fillRect(barX, getHeight() - 75, barX, barHeight);
		}

	}

	public final void keyReleased(int keyCode) {

	}

	public final void keyPressed(int keyCode) {

	}

	public final void pointerReleased(int x, int y) {

	}
}
