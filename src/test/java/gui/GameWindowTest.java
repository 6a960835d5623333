/*
 * Drives the game through its Swing window. Each test opens it with GameWindow.main, finds buttons
 * and labels by their text in the component tree, and simulates clicks with doClick or dispatched
 * mouse releases. All Swing access goes through onEdt, which runs the code on the event dispatch
 * thread and rethrows its failures so JUnit reports them. startGame stops the game timer right
 * after the start, so waves and fights happen only when a test ticks the panel or calls the master
 * directly. After each test every window is disposed, so the next test finds exactly one visible
 * GameWindow.
 */
package gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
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
import objects.Inventory;
import objects.ItemElement;
import objects.Sandcastle;

public class GameWindowTest {

	/** InventorySlot's colour when its item is taken */
	private static final Color ACTIVE = new Color(255, 255, 222);

	/**
	 * Disposing every window after each test keeps openGame's check for exactly one visible
	 * GameWindow true in the next test.
	 */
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
		// On the guide's first page only forward navigation is offered: Start game is visible and
		// Back is hidden.
		onEdt(() -> {
			assertTrue(label(window, "Your sandcastle").isShowing());
			assertTrue(button(window, "Start game").isVisible());
			assertFalse(button(window, "Back").isVisible());
		});
	}

	@Test
	public void guidePagesTurnWithNextAndBack() throws Exception {
		GameWindow window = openGame();
		onEdt(() -> {
			JButton next = button(window, "Next");
			JButton back = button(window, "Back");
			next.doClick();
			// label throws when the text is absent, so these bare calls assert which of the four
			// guide pages is showing.
			label(window, "Your inventory");
			assertTrue(back.isVisible());
			next.doClick();
			label(window, "Dangerous waves");
			next.doClick();
			label(window, "Your shop");
			assertFalse(next.isVisible());
			back.doClick();
			label(window, "Dangerous waves");
			assertTrue(next.isVisible());
			back.doClick();
			back.doClick();
			label(window, "Your sandcastle");
			assertFalse(back.isVisible());
		});
	}

	@Test
	public void startGameShowsTheCastleAndTheShopButtonSwitchesFromThen() throws Exception {
		GameWindow window = openGame();
		onEdt(() -> {
			// Before the game starts, the Shop button is expected to do nothing, so no ShopPanel
			// is added.
			button(window, "Shop").doClick();
			assertTrue(all(window, ShopPanel.class).isEmpty());
			button(window, "Start game").doClick();
			// Stopping the timer at once keeps waves from moving on between the assertions that
			// follow.
			window.getMaster().getTimer().stop();
			assertTrue(window.getGamePanel().isShowing());
			assertEquals(1, window.getMaster().getCastle().getDefense());
			// the timer's tick refreshes the status labels
			window.getGamePanel().actionPerformed(null);
			// Expected status numbers: 4 waves before the attack, wave strength 0 and castle
			// defense 1.
			assertEquals("4 0 1", status(window.getGamePanel()));
			button(window, "Shop").doClick();
			assertEquals(1, all(window, ShopPanel.class).size());
			assertFalse(window.getGamePanel().isShowing());
		});
	}

	@Test
	public void releaseOnASlotTakesItsItemAndASecondPutsItBack() throws Exception {
		GameWindow window = startGame();
		onEdt(() -> {
			Inventory inventory = window.getMaster().getPlayer().getInventory();
			// The game starts with one empty bucket and no full one (see the fill test's counts),
			// so a release on the full-bucket slot makes nothing active.
			release(image(window.slotFullBucket));
			assertFalse(inventory.getActive());
			release(image(window.slotEmptyBucket));
			assertTrue(inventory.getActive());
			assertEquals(ItemElement.EMPTYBUCKET, inventory.getActiveItem());
			assertEquals(ACTIVE, window.slotEmptyBucket.getBackground());
			// A second release on the held slot puts the item back and clears the ACTIVE
			// background.
			release(image(window.slotEmptyBucket));
			assertFalse(inventory.getActive());
			assertNotEquals(ACTIVE, window.slotEmptyBucket.getBackground());
		});
	}

	@Test
	public void emptyBucketIsFilledOnTheGamePanel() throws Exception {
		GameWindow window = startGame();
		onEdt(() -> {
			fillBucket(window);
			// Slot counts are read from HTML label text: after filling, there are 0 empty buckets
			// and 1 full bucket.
			label(window.slotEmptyBucket, "<h2>0</h2>");
			label(window.slotFullBucket, "<h2>1</h2>");
		});
	}

	@Test
	public void fullBucketBuildsOnlyWhereTheCastleOffersAPlace() throws Exception {
		GameWindow window = startGame();
		onEdt(() -> {
			GameMaster master = window.getMaster();
			CastlePanel castlePanel = window.getGamePanel().getCastlePanel();
			fillBucket(window);
			// The starting castle offers no place at floor 0, position 5, so defense stays 1 and
			// the full bucket is kept.
			build(window, castlePanel, 0, 5);
			assertEquals(1, master.getCastle().getDefense());
			label(window.slotFullBucket, "<h2>1</h2>");
			// Position 1 on the ground floor is accepted: the wall image appears, defense goes
			// from 1 to 2 and the bucket returns as an empty one.
			release(place(castlePanel, 0, 1));
			assertTrue(shows(place(castlePanel, 0, 1), "wall2_100x50.png"));
			assertEquals(2, master.getCastle().getDefense());
			label(window.slotEmptyBucket, "<h2>1</h2>");
			label(window.slotFullBucket, "<h2>0</h2>");

			master.getPlayer().getInventory().addItem(ItemElement.FULLSHELLBUCKET);
			release(image(window.slotShellBucketFull));
			release(place(castlePanel, 0, 3));
			// A shell wall raises defense from 2 to 4, because SandcastleTest expects a shell wall
			// to count twice.
			assertTrue(shows(place(castlePanel, 0, 3), "shellwall.png"));
			assertEquals(4, master.getCastle().getDefense());
			label(window.slotShellBucketEmpty, "<h2>1</h2>");
		});
	}

	@Test
	public void shopSellsForPearlsWhileTheGameWaits() throws Exception {
		GameWindow window = startGame();
		onEdt(() -> {
			GameMaster master = window.getMaster();
			master.getTimer().start();
			button(window, "Shop").doClick();
			// Opening the shop is expected to pause the running timer, and the Game button
			// restarts it.
			assertFalse(master.getTimer().isRunning());
			ShopPanel shop = all(window, ShopPanel.class).get(0);
			// The player starts with 10 pearls. The first shop slot costs 2 (10 to 8) and adds a
			// second empty bucket.
			label(shop, "your pearls: 10");
			List<InventorySlotShop> slots = all(shop, InventorySlotShop.class);
			release(image(slots.get(0)));
			button(shop, "buy").doClick();
			label(shop, "your pearls: 8");
			label(window.slotEmptyBucket, "<h2>2</h2>");
			release(image(slots.get(1)));
			button(shop, "buy").doClick();
			release(image(slots.get(1)));
			button(shop, "buy").doClick();
			// The pearls fall from 8 to 3: the first shell bucket costs 5, and the second buy is
			// refused because 3 is fewer than 5 (see PlayerTest). Only one shell bucket arrives.
			assertEquals(3, master.getPlayer().getPearlsCount());
			label(window.slotShellBucketEmpty, "<h2>1</h2>");

			button(window, "Game").doClick();
			assertTrue(window.getGamePanel().isShowing());
			assertTrue(master.getTimer().isRunning());
			// Stopped again so the timer does not keep running after the test.
			master.getTimer().stop();
		});
	}

	@Test
	public void waveWithoutAttackMakesTheWavesStronger() throws Exception {
		GameWindow window = startGame();
		DrawPanel game = window.getGamePanel();
		// Ticks the game panel by hand, at most 1000 times with 10 ms pauses, until the wave
		// strength leaves 0.
		for (int step = 0; step < 1000 && window.getMaster().getWaves().getStrength() == 0; step++) {
			onEdt(() -> game.actionPerformed(null));
			Thread.sleep(10);
		}
		onEdt(() -> {
			assertEquals(1, window.getMaster().getWaves().getStrength());
			// The status should end in strength 1 and defense 1: the wave passed without taking
			// anything from the castle.
			assertTrue(status(game).endsWith(" 1 1"));
		});
	}

	@Test
	public void attackOnAStrongerCastleWinsTheDifferenceInPearls() throws Exception {
		GameWindow window = startGame();
		onEdt(() -> {
			GameMaster master = window.getMaster();
			fillBucket(window);
			// Defense 2 against strength 1 after one nextWave: fight is expected to return the
			// difference, 1, and the pearls go from 10 to 11.
			build(window, window.getGamePanel().getCastlePanel(), 0, 1);
			master.getWaves().nextWave();
			assertEquals(1, master.fight());
			assertEquals(11, master.getPlayer().getPearlsCount());
			assertEquals(2, master.getCastle().getDefense());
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
			// Two stacked walls give floor widths [2,1] and defense 3.
			assertArrayEquals(new int[] { 2, 1, 0, 0, 0, 0 }, castle.getFloorwidth());
			assertEquals(2, castle.getHeight());

			// Three waves bring the strength to 3, equal to the defense. fight returns 0, and the
			// castle loses a floor: widths [1,0], defense 1, still alive.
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

	@Test
	public void lastFloorLostOpensGameOverAndStopsTheTimer() throws Exception {
		GameWindow window = startGame();
		onEdt(() -> {
			GameMaster master = window.getMaster();
			master.getTimer().start();
			// Strength 1 against the starting defense 1 is expected to take the castle's only
			// floor, stop the timer and open one FinalWindow.
			master.getWaves().nextWave();
			master.fight();
			assertFalse(master.getTimer().isRunning());
			List<FinalWindow> over = visible(FinalWindow.class);
			assertEquals(1, over.size());
			label(over.get(0), "Game Over");
			// A width above 0 shows that the Close Game button has been laid out.
			assertTrue(button(over.get(0), "Close Game").getWidth() > 0);
		});
	}

	@Test
	public void guideAndShopOpenWhenTheirImageIsMissing() throws Exception {
		// Both images are renamed with an .aside suffix and renamed back in finally, even when an
		// assertion fails, so later tests still find them.
		File[] images = { new File("res/guide_inventory.png"), new File("res/moewe.png") };
		for (File image : images)
			Files.move(image.toPath(), new File(image + ".aside").toPath());
		try {
			GameWindow window = openGame();
			onEdt(() -> {
				button(window, "Next").doClick();
				label(window, "Your inventory");
				button(window, "Start game").doClick();
				window.getMaster().getTimer().stop();
				button(window, "Shop").doClick();
				label(window, "your pearls: 10");
			});
		} finally {
			for (File image : images)
				Files.move(new File(image + ".aside").toPath(), image.toPath());
		}
	}

	/** Starts the game as its main does and returns the window it opened. */
	static GameWindow openGame() throws Exception {
		GameWindow.main(new String[0]);
		List<GameWindow> opened = new ArrayList<GameWindow>();
		// invokeAndWait runs after any events already queued, so a window that main created with
		// invokeLater is listed by then.
		onEdt(() -> opened.addAll(visible(GameWindow.class)));
		assertEquals(1, opened.size());
		return opened.get(0);
	}

	/**
	 * Frame.getFrames may still list frames disposed by earlier tests, so only visible frames of
	 * the given type are kept.
	 */
	static <T extends Frame> List<T> visible(Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Frame f : Frame.getFrames())
			if (type.isInstance(f) && f.isVisible())
				found.add(type.cast(f));
		return found;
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
		// Floor 0 has 6 labels and floor 1 has 5, so floor 1, position 1 is index 6+1=7, and floor
		// 2, position 0 is index 6+5=11.
		int index = pos;
		for (int below = 0; below < floor; below++)
			index += 6 - below;
		return (JLabel) castlePanel.getComponent(index);
	}

	/** The numbers of the status labels: waves before the attack, wave strength, castle defense. */
	static String status(DrawPanel game) {
		String numbers = "";
		// String.valueOf turns a null text into "null", which fails startsWith. Tags are stripped
		// and the numbers are joined with single spaces in tree order.
		for (JLabel l : all(game, JLabel.class))
			if (String.valueOf(l.getText()).startsWith("<html>"))
				numbers += l.getText().replaceAll("<[^>]*>", "") + " ";
		return numbers.trim();
	}

	/** Whether the label shows the given image of res/ (each is one flat colour). */
	static boolean shows(JLabel label, String image) {
		// Only the top-left pixel is compared, which is enough because each res image is one flat
		// colour. A label without an icon never matches.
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
		// Returns the first label in tree order that has an icon, so slots are clicked on their
		// image rather than on their count text.
		for (JLabel l : all(slot, JLabel.class))
			if (l.getIcon() != null)
				return l;
		throw new AssertionError("no image");
	}

	/** Delivers a mouse release as a click does. */
	static void release(Component c) {
		// Sends only MOUSE_RELEASED, at point (1,1) with click count 1 and the left button,
		// straight to the component.
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 1, 1, 1, false,
				MouseEvent.BUTTON1));
	}

	static void onEdt(Runnable r) throws Exception {
		try {
			// An Error from the EDT, such as a failed assertion, is rethrown unchanged instead of
			// wrapped in InvocationTargetException. Checked exceptions are rethrown through the
			// cast.
			SwingUtilities.invokeAndWait(r);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof Error)
				throw (Error) e.getCause();
			throw (Exception) e.getCause();
		}
	}

	/**
	 * Searches depth-first through nested containers. A matching container is listed before the
	 * matches inside it.
	 */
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
		// Matches the whole text exactly and returns the first button in tree order. It throws
		// when none matches, so it doubles as an assertion.
		for (JButton b : all(root, JButton.class))
			if (text.equals(b.getText()))
				return b;
		throw new AssertionError("no button " + text);
	}

	static JLabel label(Container root, String text) {
		// Matches a substring, so counts wrapped in HTML, such as <h2>1</h2>, are found. Labels
		// with null text are skipped.
		for (JLabel l : all(root, JLabel.class))
			if (l.getText() != null && l.getText().contains(text))
				return l;
		throw new AssertionError("no label with " + text);
	}
}
