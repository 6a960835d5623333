package gui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import alterel.GameMaster;
import objects.Sandcastle;

public class GameWindowTest {

	@After
	public void disposeWindows() throws Exception {
		onEdt(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}

	@Test
	public void mainOpensTheGuidesFirstPage() throws Exception {
		GameWindow window = openGame();
		onEdt(() -> {
			assertTrue(label(window, "Your sandcastle").isShowing());
			assertTrue(button(window, "Start game").isVisible());
			assertFalse(button(window, "Back").isVisible());
		});
	}

	@Test
	public void lostAttackDropsTheUpperFloorOntoTheGround() throws Exception {
		GameWindow window = startGame();
		onEdt(() -> {
			GameMaster master = window.getMaster();
			Sandcastle castle = master.getCastle();
			CastlePanel castlePanel = window.getGamePanel().getCastlePanel();
			fillBucket(window);
			build(window, castlePanel, 0, 1);
			fillBucket(window);
			build(window, castlePanel, 1, 1);
			assertArrayEquals(new int[] { 2, 1, 0, 0, 0, 0 }, castle.getFloorwidth());
			assertEquals(2, castle.getHeight());

			for (int strength = 0; strength < 3; strength++)
				master.getWaves().nextWave();
			assertEquals(0, master.fight());
			assertArrayEquals(new int[] { 1, 0, 0, 0, 0, 0 }, castle.getFloorwidth());
			assertEquals(1, castle.getDefense());
			assertTrue(castle.checkCastleIsAlive());
			assertTrue(shows(place(castlePanel, 0, 1), "wall2_100x50.png"));
			assertFalse(shows(place(castlePanel, 1, 1), "wall2_100x50.png"));
		});
	}

	/** Starts the game as its main does and returns the window it opened. */
	static GameWindow openGame() throws Exception {
		GameWindow.main(new String[0]);
		List<GameWindow> opened = new ArrayList<GameWindow>();
		onEdt(() -> {
			for (Frame f : Frame.getFrames())
				if (f instanceof GameWindow && f.isVisible())
					opened.add((GameWindow) f);
		});
		assertEquals(1, opened.size());
		return opened.get(0);
	}

	/** Opens the game and clicks "Start game"; waves then only come when a test calls for them. */
	static GameWindow startGame() throws Exception {
		GameWindow window = openGame();
		onEdt(() -> {
			button(window, "Start game").doClick();
			window.getMaster().getTimer().stop();
		});
		return window;
	}

	/** Takes the empty bucket and fills it on the game panel. */
	static void fillBucket(GameWindow window) {
		release(image(window.slotEmptyBucket));
		release(window.getGamePanel());
	}

	/** Takes the full bucket and uses it on the given place of the castle. */
	static void build(GameWindow window, CastlePanel castlePanel, int floor, int pos) {
		release(image(window.slotFullBucket));
		release(place(castlePanel, floor, pos));
	}

	/** The label of a SandPlaceholder; CastlePanel adds them floor by floor, a floor one shorter than the one below. */
	static JLabel place(CastlePanel castlePanel, int floor, int pos) {
		int index = pos;
		for (int below = 0; below < floor; below++)
			index += 6 - below;
		return (JLabel) castlePanel.getComponent(index);
	}

	/** Whether the label shows the given image of res/ (each is one flat colour). */
	static boolean shows(JLabel label, String image) {
		if (label.getIcon() == null)
			return false;
		try {
			BufferedImage shown = (BufferedImage) ((ImageIcon) label.getIcon()).getImage();
			return shown.getRGB(0, 0) == ImageIO.read(new File("res/" + image)).getRGB(0, 0);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/** The label of a slot that shows the item's image. */
	static JLabel image(Container slot) {
		for (JLabel l : all(slot, JLabel.class))
			if (l.getIcon() != null)
				return l;
		throw new AssertionError("no image");
	}

	/** Delivers a mouse release as a click does. */
	static void release(Component c) {
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 1, 1, 1, false,
				MouseEvent.BUTTON1));
	}

	static void onEdt(Runnable r) throws Exception {
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof Error)
				throw (Error) e.getCause();
			throw (Exception) e.getCause();
		}
	}

	static <T extends Component> List<T> all(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(all((Container) c, type));
		}
		return found;
	}

	static JButton button(Container root, String text) {
		for (JButton b : all(root, JButton.class))
			if (text.equals(b.getText()))
				return b;
		throw new AssertionError("no button " + text);
	}

	static JLabel label(Container root, String text) {
		for (JLabel l : all(root, JLabel.class))
			if (l.getText() != null && l.getText().contains(text))
				return l;
		throw new AssertionError("no label with " + text);
	}
}
