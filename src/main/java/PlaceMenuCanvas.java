/*
 * Shows a scrolling list of place names as rounded rows 35 px apart and lets the user pick one,
 * with a pop-up menu for help and about. paint works out how many rows fit from the screen height
 * and clamps the window (firstLine) and the highlighted row within it (selector) before drawing.
 * keyPressed moves selector and firstLine, opens and closes the menu, and switches the display.
 * While the menu is open, up and down toggle menuChoice between 0 and 1, and select shows app.help
 * or app.about.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class PlaceMenuCanvas extends Canvas {
	private static int upKey = -1;
	private static int downKey = -2;
	private static int selectKey = -5;
	private static int menuKey = -6;
	private static int backKey = -7;

	private root app;

	private String[] places = { "Cox's Bazaar", "Ahsan Manjil", "Kantanagar Temple", "Jaflong", "Sundarbans",
			"Lalbagh Fort", "Lawachara Rain Forest", "Madhabkunda", "Kuakata", "Mahasthangarh", "National Memorial",
			"Rangamati", "Saint Martin's Island", "Shat Gombuj Mosque", "Shahid Minar", "Safari Park", "Paharpur",
			"Srimongol", "Sonargaon", "Parliament House" };

	private boolean menuOpen = false;

	private int visibleLines = 0;
	private int firstLine = 0;
	int selector = 0;
	int selectedIndex = 0;
	private int menuChoice = 0;

	public PlaceMenuCanvas(final root app) {
		super();
		setFullScreenMode(true);

		this.app = app;

	}

	protected final void paint(final Graphics g) {

		// Background Color

		g.setColor(255, 255, 255);
		g.fillRect(0, 0, getWidth(), getHeight());

		// Square Height and item Y calculation
		float squareh = getHeight() - 75;
		// Rows take 35 px each in the space left after the 40 px header and 25 px footer (75 in
		// all). Height 300 gives 225 / 35 = 6 rows with 15 px left over, so sqrY is 15.
		visibleLines = (int) (squareh / 35);
		int sqrY = (int) (squareh - (35 * visibleLines));

		// Half the leftover space centres the rows. With sqrY 15 the first row sits at y 52.
		int itemY = sqrY / 2 + 45;

		// A list shorter than the screen limits the rows drawn, so places[i + firstLine] stays in
		// range.
		if (visibleLines > countItems(places)) {
			visibleLines = countItems(places);
		}
		// After the screen turns, the highlighted place stays highlighted and the window stays
		// within the list.
		if (selector > visibleLines - 1) {
			// Keeps the same absolute item highlighted. With selector 6 and only 4 rows now
			// fitting, firstLine grows by 3 and selector becomes 3.
			firstLine += selector - (visibleLines - 1);
			selector = visibleLines - 1;
		}
		if (firstLine + visibleLines > countItems(places)) {
			// Pulls the window back so it ends at the last item while keeping the same absolute
			// index. With 20 places, firstLine 18 and 4 rows, selector grows by 2 and firstLine
			// becomes 16.
			selector += firstLine + visibleLines - countItems(places);
			firstLine = countItems(places) - visibleLines;
		}

		if (countItems(places) > 0) {

			for (int i = 0; i < visibleLines; i++) {

				g.setColor(224, 224, 224);

				if (selector == i) {
					g.setColor(137, 206, 145);
				}

				g.fillRoundRect(5, itemY + 1, getWidth() - 10, 30, 10, 10);
				g.setColor(0, 0, 0);
				g.setFont(app.custom.smallFont);
				g.drawString(places[i + firstLine], 10, itemY + 9, Graphics.TOP | Graphics.LEFT);
				if (places[i + firstLine] == null) {
					break;
				}
				itemY += 35;
			}
		}
		
		g.setColor(55, 55, 55);
		g.fillRect(0, 0, getWidth(), 40);

		g.setColor(255, 255, 255);
		g.setFont(app.custom.mediumBoldFont);
		g.drawString("BeinBD", 10, 10, Graphics.TOP | Graphics.LEFT);
		

		// Overlap Part

		g.setColor(192, 192, 192);
		g.fillRect(0, getHeight() - 25, getWidth(), 25);

		// Menu Part
		if (Resources.isNokia() && (getHeight() < getWidth())) {

			g.setColor(0, 0, 0);
			g.setFont(app.custom.smallFont);
			g.drawString("Menu", getWidth() - 10, getHeight() - app.custom.textY, Graphics.BOTTOM | Graphics.RIGHT);
			// Exit
			g.setColor(192, 192, 192);
			// In landscape on the device that Resources detects, Exit moves to a grey strip a
			// quarter of the width wide at the top right.
			g.fillRect(getWidth() - getWidth() / 4, 0, getWidth() / 4, app.custom.lineHeight);

			g.setColor(0, 0, 0);
			g.setFont(app.custom.smallFont);

			g.drawString("Exit", getWidth() - 10, app.custom.textY, Graphics.TOP | Graphics.RIGHT);
		} else {
			g.setColor(0, 0, 0);
			g.setFont(app.custom.smallFont);
			g.drawString("Menu", 10, getHeight() - app.custom.textY, Graphics.BOTTOM | Graphics.LEFT);
			g.drawString("Exit", getWidth() - 10, getHeight() - app.custom.textY, Graphics.BOTTOM | Graphics.RIGHT);
		}
		if (menuOpen) {
			// Menu Box
			g.setColor(192, 192, 192);
			g.fillRoundRect(10, getHeight() - 130, 120, 120, 10, 10);
			// A white band behind the chosen entry marks it. Entry 1 sits 10 px below the help
			// image.
			if (menuChoice == 0) {
				g.setColor(255, 255, 255);
				g.fillRect(10, getHeight() - 120, 120, app.custom.imgHelp.getHeight());
			} else if (menuChoice == 1) {
				g.setColor(255, 255, 255);
				g.fillRect(10, getHeight() - 120 + app.custom.imgHelp.getHeight() + 10, 120, app.custom.imgAbout.getHeight());
			}

			g.drawImage(app.custom.imgHelp, 10, getHeight() - 120, Graphics.TOP | Graphics.LEFT);
			g.drawImage(app.custom.imgAbout, 10, getHeight() - 120 + app.custom.imgHelp.getHeight() + 10,
					Graphics.TOP | Graphics.LEFT);

			// Overlap Part

			g.setColor(192, 192, 192);
			// The footer is redrawn over the menu box so that Back replaces the Menu and Exit
			// labels.
			g.fillRect(0, getHeight() - 25, getWidth(), 25);

			g.setColor(0, 0, 0);
			g.setFont(app.custom.smallFont);
			g.drawString("Back", getWidth() - 50, getHeight() - 20, Graphics.TOP | Graphics.LEFT);

		}

	}

	public final void keyPressed(final int keyCode) {
		if (keyCode == downKey && !menuOpen) {

			// Down moves the highlight to the last visible row first, then scrolls while an item
			// remains below the window.
			if (selector < visibleLines - 1) {
				selector = selector + 1;

			} else if (visibleLines + firstLine <= countItems(places) - 1) {
				firstLine = firstLine + 1;
			}
		}

		else if (keyCode == upKey && !menuOpen) {

			if (selector > 0) {
				selector = selector - 1;

			} else if (firstLine > 0) {
				firstLine = firstLine - 1;
			}
		}

		else if (keyCode == selectKey && !menuOpen) {
			// Select records the highlighted place's index for the tile menu and shows app.information.
			selectedIndex = firstLine + selector;
			app.display.setCurrent(app.information);
			System.out.println(">>>>selector.." + selector);
		}

		else if (keyCode == backKey && !menuOpen) {
			// The else-if order matters: back exits only while the menu is closed, and a later
			// branch closes the menu instead.
			app.destroyApp(true);

		}

		else if (keyCode == menuKey) {
			// The menu key opens the menu even if it is already open and leaves menuChoice as it
			// was.
			menuOpen = true;

		}

		else if (keyCode == backKey && menuOpen) {
			menuChoice = 0;
			menuOpen = false;
		}

		else if (keyCode == downKey && menuOpen && menuChoice == 0) {
			menuChoice = 1;
		}

		else if (keyCode == upKey && menuOpen && menuChoice == 1) {
			menuChoice = 0;
		}

		else if (keyCode == selectKey && menuOpen && menuChoice == 0) {
			app.display.setCurrent(app.help);
		}

		else if (keyCode == selectKey && menuOpen && menuChoice == 1) {
			app.display.setCurrent(app.about);
		}

		// Repaints after every key, including keys that change nothing.
		repaint();

	}

	public final void keyReleased(final int keyCode) {

	}

	// Counts entries up to the first null
	private static int countItems(final String[] itemsOfMenu) {
		// A null array throws inside the try, and the catch leaves the count at 0.
		int iCount = 0;

		try {

			for (int i = 0; i < itemsOfMenu.length; i++) {
				if (itemsOfMenu[i] != null) {
					iCount++;
				} else {
					break;
				}
			}
		} catch (final Exception e) {

		}

		return iCount;
	}
}
