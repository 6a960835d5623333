package gui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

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
