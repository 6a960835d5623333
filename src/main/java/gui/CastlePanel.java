package gui;

import alterel.GameMaster;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

import objects.Sandcastle;

/**
 * Draws the castle as a triangle of placeholder labels: floor f has MAXHEIGHT - f slots.
 */
public class CastlePanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private int MAXHEIGHT;

	private int BOXWIDTH = 100;
	private int BOXHEIGHT = 50;

	private GameMaster master;

	private BufferedImage img_emptywall = null;
	private BufferedImage img_possiblewall = null;
	private BufferedImage img_empty = null;
	private BufferedImage img_shellwall = null;

	private SandPlaceholder[][] place;
	private int buildFloor;
	private int buildPosition;

	public CastlePanel(Sandcastle castle, GameMaster gameMaster) {
		super();
		master = gameMaster;
		// Must run before createPlaceholder, because the ground row's y is taken from getHeight().
		// With the null layout, every label is placed by absolute bounds.
		setBounds(0, 0, 300, 350);
		MAXHEIGHT = castle.getMaxHeight();
		setLayout(null);
		setOpaque(false);

		loadImages();
		createPlaceholder();

	}

	private void createPlaceholder() {
		// Ragged rows: MAXHEIGHT 3 gives rows of 3, 2 and 1 slots.
		place = new SandPlaceholder[MAXHEIGHT][];
		for (int floor = 0; floor < MAXHEIGHT; floor++) {
			place[floor] = new SandPlaceholder[MAXHEIGHT - floor];
		}

		// x-points first position, y-point first position
		int xMin = 150, currentX = xMin, currentY = this.getHeight() - (5 + BOXHEIGHT);

		// Each slot is 105 px right of the previous one (100 wide plus a 5 gap). Each floor is 55
		// px higher and starts 52 px further right (5 + 100/2), so it sits over the joints below.
		// With height 350, the ground row is at y = 295.
		for (int floor = 0; floor < MAXHEIGHT; floor++) {
			for (int pos = 0; pos < place[floor].length; pos++) {

				place[floor][pos] = new SandPlaceholder(master, this, floor, pos);

				add(place[floor][pos].getLabel());
				place[floor][pos].getLabel().setBounds(currentX, currentY, BOXWIDTH, BOXHEIGHT);

				currentX += 5 + BOXWIDTH;
			}
			currentY -= 5 + BOXHEIGHT;
			xMin += 5 + BOXWIDTH / 2;
			currentX = xMin;
		}
		// Starts with a wall at ground slot 2, so the ground floor needs at least 3 slots.
		buildSandwall(0, 2, false);
	}

	/**
	 * Load some images in variables
	 */
	public void loadImages() {
		// If one read fails, it and every image after it stay null; the failure is only printed.
		try {
			img_empty = ImageIO.read(new File("res/wall2_empty.png"));
			img_emptywall = ImageIO.read(new File("res/wall2_100x50.png"));
			img_shellwall = ImageIO.read(new File("res/shellwall.png"));
			img_possiblewall = ImageIO.read(new File("res/wall2_shadow.png"));
		} catch (IOException e) {
			System.out.println("Error loading file");
		}
	}

	/**
	 * Build a wall on given position, and update placeholders around it.
	 * 
	 * @param floor
	 *            wall floor
	 * @param pos
	 *            wall position on given floor
	 * @param withShell
	 *            with shell based image or not
	 * 
	 */
	public void buildSandwall(int floor, int pos, boolean withShell) {
		// Recorded so that GameMaster.BuildWall places its model wall on the same floor.
		buildFloor = floor;
		buildPosition = pos;

		if (!withShell)
			place[floor][pos].addWall(img_emptywall);
		else
			place[floor][pos].addWall(img_shellwall);

		place[floor][pos].setIsBuild(true);

		// if existing, left placeholder on this floor can now be extended to
		// right
		if (pos > 0) {
			place[floor][pos - 1].buildRight(true);

			// if left placeholder is not extended to right as already expanded
			// to left:
			if (!place[floor][pos].getLeftBuild()) {

				// if existing and presupporter belows is already built, show
				// wall at left side of this wall
				if (floor > 0 && place[floor - 1][pos - 1].getIsBuild()) {
					// A side slot is offered as a shadow wall only when it has support: it is on
					// the ground, or the slot below it is built.
					place[floor][pos - 1].setActive(true);
					place[floor][pos - 1].addWall(img_possiblewall);
					place[floor][pos].activateLeft(true);
				}
				// if on ground, show wall on left
				if (floor == 0) {
					place[floor][pos - 1].setActive(true);
					place[floor][pos - 1].addWall(img_possiblewall);
					place[floor][pos].activateLeft(true);
				}
			}
		}
		// Same on right:
		// if right placeholder exists
		if (pos < place[floor].length - 1) {
			place[floor][pos + 1].buildLeft(true);

			// if right placeholder is not already extended to left
			if (!place[floor][pos].getRightBuild()) {
				// if presupporter exists
				if (floor > 0 && place[floor - 1][pos + 2].getIsBuild()) {
					place[floor][pos + 1].setActive(true);
					place[floor][pos + 1].addWall(img_possiblewall);
					place[floor][pos].activateRight(true);
				}
				// if on ground
				if (floor == 0) {
					place[floor][pos + 1].setActive(true);
					place[floor][pos + 1].addWall(img_possiblewall);
					place[floor][pos].activateRight(true);
				}
			}
		}

		// If not top floor and is upper left placeholden not build, show
		// possible wall on upper left
		if (floor < MAXHEIGHT) {
			if (pos > 0 && place[floor][pos - 1].getIsBuild() && !place[floor + 1][pos - 1].getIsBuild()) {
				place[floor][pos - 1].activateRightUpper(true);
				place[floor + 1][pos - 1].setActive(true);
				place[floor + 1][pos - 1].addWall(img_possiblewall);
			}

			// If not top floor and is upper right placeholder not build, show
			// possible wall on upper right
			if (pos < place[floor].length - 1 && place[floor][pos + 1].getIsBuild() && !place[floor + 1][pos].getIsBuild()) {
				place[floor][pos + 1].activateLeftUpper(true);
				place[floor + 1][pos].setActive(true);
				place[floor + 1][pos].addWall(img_possiblewall);
			}
		}
	}

	/**
	 * Gets last build floor position.
	 * 
	 * @return buildFloor
	 */
	public int getBuildFloor() {
		return buildFloor;
	}

	/**
	 * Gets last build floor placeholder position
	 * 
	 * @return buildPos
	 */
	public int getBuildPos() {
		return buildPosition;
	}

	/**
	 * Looses one img of defense. Moves to next wall.
	 */
	public void looseDefense() {
		// Each slot except the rightmost on its floor is reset to the slot at the same index one
		// floor up.
		for (int floor = 0; floor < MAXHEIGHT; floor++) {
			for (int pos = 0; pos < place[floor].length; pos++) {

				// If not on most right position
				if (pos < place[floor].length - 1) {
					place[floor][pos].resetTo(place[floor + 1][pos]);

					// if next image is most right wall on ground floor
					// and image before is built but new image not
					if (pos == place[floor].length - 2 && place[0][pos].getIsBuild()
							&& !place[0][pos + 1].getIsBuild()) {
						place[0][pos + 1].addWall(img_possiblewall);
						place[0][pos + 1].setActive(true);
						place[0][pos].activateRight(true);
					}
				}
				// if is most right wall on current floor and is not
				// top floor:
				else if (floor < MAXHEIGHT - 1) {
					// The rightmost slot of every floor but the top one is cleared. On the ground
					// it keeps the shadow image, because a ground wall needs no support.
					place[floor][pos].setActive(false);
					place[floor][pos].setIsBuild(false);
					if (floor != 0) {
						place[floor][pos].addWall(img_empty);
					} else {
						place[floor][pos].addWall(img_possiblewall);
					}
				}
				// if wall before floor is build, but left wall not:
				if (pos == 1 && place[floor][pos].getIsBuild() && !place[floor][pos - 1].getIsBuild()
						&& (floor == 0 || place[floor - 1][pos - 1].getIsBuild())) {
					// Slot 0 becomes buildable again when slot 1 is built and slot 0 is on the
					// ground or supported from below.
					place[floor][pos - 1].addWall(img_possiblewall);
					place[floor][pos - 1].setActive(true);
					place[floor][pos].activateLeft(true);
				}

			}
		}
		// Looses one defense on the most left wall
		if (place[MAXHEIGHT - 1][0].getIsBuild() || place[MAXHEIGHT - 1][0].getActive()) {

			// The top slot is cleared, and it is offered again only if both slots beneath it are
			// built.
			place[MAXHEIGHT - 1][0].setIsBuild(false);
			if (place[MAXHEIGHT - 2][0].getIsBuild() && place[MAXHEIGHT - 2][1].getIsBuild()) {
				place[MAXHEIGHT - 1][0].setActive(true);
				place[MAXHEIGHT - 1][0].addWall(img_possiblewall);
			} else {
				place[MAXHEIGHT - 1][0].setActive(false);
				place[MAXHEIGHT - 1][0].addWall(img_empty);
			}
		}
	}
}
