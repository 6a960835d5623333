package gui;

import alterel.GameMaster;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.border.EmptyBorder;

import objects.ItemElement;

/**
 * Provides the main GUI of the game. This class manages all other GUI panels.
 */
public class GameWindow extends JFrame {

	private static final long serialVersionUID = 1L;

	// instance variables

	/**
	 * Instance of the main game-containing class, GameMaster
	 */
	private GameMaster master = new GameMaster("My Name", this);

	/**
	 * The pane containing the entire window
	 */
	private JPanel contentPane;

	// colors
	public static Color darkBlue = new Color(142, 200, 237);
	public static Color lightBlue = new Color(203, 220, 228);
	public static Color darkYellow = new Color(241, 189, 155);
	public static Color lightYellow = new Color(255, 255, 222);
	public static Color darkGreen = new Color(168, 172, 96);
	public static Color lightGreen = new Color(209, 213, 176);

	/**
	 * These copy the color objects once at class initialization, so reassigning darkBlue or
	 * lightBlue later does not change them.
	 */
	private static Color background = darkBlue;
	private static Color foreground = lightBlue;

	/**
	 * The body of the window (the body is where the game will stand)
	 */
	private JPanel panelBody;

	/**
	 * The panel the game will be painted on. Requires body-panel
	 */
	private DrawPanel game;

	/**
	 * The panel the shop will be painted on. Requires body-panel
	 */
	private ShopPanel shop;

	/**
	 * The panel the guide will be painted on. Requires body-panel.
	 */
	private GuidePanel guide;

	/**
	 * The panel of the inventory slots contains items that can be activated
	 */
	private JPanel panelInventory;

	/**
	 * The button used to switch between game and shop
	 */
	private JButton btnShop;

	/**
	 * Boolean value, which is true while the game is shown; the shop button then
	 * switches to shop mode and changes its text from "Shop" to "Game".
	 * 
	 * false while the shop is shown; the shop button then switches to game mode
	 * and changes its text from "Game" to "Shop".
	 */
	private boolean isInWorld = true;

	/**
	 * boolean value that is true when user is in the game guide
	 */
	private boolean isInGuide = true;

	/**
	 * reference to empty bucket item slot
	 */
	public InventorySlot slotEmptyBucket;

	/**
	 * reference to full bucket item slot
	 */
	public InventorySlot slotFullBucket;

	/**
	 * reference to shell bucket full item slot
	 */
	public InventorySlot slotShellBucketFull;

	/**
	 * reference to shell bucket empty item slot
	 */
	public InventorySlot slotShellBucketEmpty;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Swing components are built and shown on the event dispatch thread.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				GameWindow frame = new GameWindow();
				frame.setVisible(true);
				// The guide is created only after the frame is shown. It sizes itself from
				// panelBody's laid-out width and height, which are 0 before the first layout.
				frame.setBodyToGuideMode();
			}
		});
	}

	/**
	 * Constructor of GameWindow that creates the main window of the game
	 */
	public GameWindow() {
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(10, 10, 1300, 720);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setBackground(background);
		setContentPane(contentPane);

		JPanel panelHeader = new JPanel();
		panelHeader.setBackground(foreground);
		panelBody = new JPanel();
		panelBody.setBackground(foreground);

		JPanel panelFooter = new JPanel();
		panelFooter.setBackground(foreground);
		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		gl_contentPane.setHorizontalGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING,
				gl_contentPane.createSequentialGroup().addContainerGap()
						.addGroup(gl_contentPane.createParallelGroup(Alignment.TRAILING)
								.addComponent(panelBody, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 1254, Short.MAX_VALUE)
								.addComponent(panelFooter, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 1254, Short.MAX_VALUE)
								.addComponent(panelHeader, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 1254, Short.MAX_VALUE))
						.addContainerGap()));
		// The body gets a fixed height of 512. The header keeps its preferred height and the
		// footer takes whatever height is left.
		gl_contentPane.setVerticalGroup(gl_contentPane.createParallelGroup(Alignment.LEADING).addGroup(gl_contentPane
				.createSequentialGroup()
				.addContainerGap().addComponent(panelHeader, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
						GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(panelBody, GroupLayout.PREFERRED_SIZE, 512, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addComponent(panelFooter, GroupLayout.DEFAULT_SIZE, 46, Short.MAX_VALUE)
				.addContainerGap()));
		panelInventory = new JPanel();

		btnShop = new JButton("Shop");
		btnShop.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// The button does nothing while the guide is shown. isInGuide is cleared in
				// createWindowModes, which also creates the shop that setBodyToShop needs.
				if (!isInGuide) {
					if (isInWorld) {
						setBodyToShop();
						btnShop.setText("Game");
						isInWorld = false;
						// stops game and animations
						master.getTimer().stop();

					} else {
						setBodyToGameMode();
						btnShop.setText("Shop");
						isInWorld = true;
						// The timer restarts only if the castle is still alive, so coming back
						// from the shop after game over does not resume the game.
						if (master.getCastle().checkCastleIsAlive()) {
							master.getTimer().start();
						}
					}
				}
			}
		});
		GroupLayout gl_panelFooter = new GroupLayout(panelFooter);
		gl_panelFooter.setHorizontalGroup(gl_panelFooter.createParallelGroup(Alignment.LEADING).addGroup(gl_panelFooter
				.createSequentialGroup()
				.addComponent(panelInventory, GroupLayout.PREFERRED_SIZE, 1130, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED, 41, Short.MAX_VALUE)
				.addComponent(btnShop).addContainerGap()));
		gl_panelFooter.setVerticalGroup(gl_panelFooter.createParallelGroup(Alignment.LEADING)
				.addComponent(panelInventory, GroupLayout.DEFAULT_SIZE, 51, Short.MAX_VALUE)
				.addGroup(Alignment.TRAILING,
						gl_panelFooter.createSequentialGroup().addContainerGap(17, Short.MAX_VALUE).addComponent(btnShop)
								.addContainerGap()));
		panelInventory.setLayout(new BoxLayout(panelInventory, BoxLayout.X_AXIS));
		panelFooter.setLayout(gl_panelFooter);

		JLabel lblTitle = new JLabel("<html><body><h1>Sandcastle</h1></body></html>");

		GroupLayout gl_panelHeader = new GroupLayout(panelHeader);
		gl_panelHeader.setHorizontalGroup(gl_panelHeader.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelHeader.createSequentialGroup().addGap(552).addComponent(lblTitle)
						.addContainerGap(573, Short.MAX_VALUE)));
		gl_panelHeader.setVerticalGroup(gl_panelHeader.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelHeader.createSequentialGroup().addContainerGap().addComponent(lblTitle)
						.addContainerGap(15, Short.MAX_VALUE)));
		panelHeader.setLayout(gl_panelHeader);
		contentPane.setLayout(gl_contentPane);
		// Slots are added left to right in this order: empty bucket, full bucket, empty shell
		// bucket, full shell bucket. Each one uses the body color as its inactive background.
		slotEmptyBucket = new InventorySlot(master,
				master.getPlayer().getInventory().getItemBox(ItemElement.EMPTYBUCKET), foreground);
		panelInventory.add(slotEmptyBucket);
		slotFullBucket = new InventorySlot(master, master.getPlayer().getInventory().getItemBox(ItemElement.FULLBUCKET),
				foreground);

		panelInventory.add(slotFullBucket);
		slotShellBucketEmpty = new InventorySlot(master,
				master.getPlayer().getInventory().getItemBox(ItemElement.EMPTYSHELLBUCKET), foreground);
		panelInventory.add(slotShellBucketEmpty);
		slotShellBucketFull = new InventorySlot(master,
				master.getPlayer().getInventory().getItemBox(ItemElement.FULLSHELLBUCKET), foreground);
		panelInventory.add(slotShellBucketFull);
	}

	/**
	 * returns the instance of the master-class of the game
	 * 
	 * @return instance of the master-class GameMaster
	 */
	public GameMaster getMaster() {
		return master;
	}

	/**
	 * opens a new FinalWindow over the center of this window and stops the game
	 * timer
	 */
	public void setGameOverPanel() {
		// This centers a window half the size of this one. For example, a 1300x720 window at
		// (10,10) gives a 650x360 window at (335,190).
		new FinalWindow(this.getX() + this.getWidth() / 4, this.getY() + this.getHeight() / 4,
				this.getWidth() / 2, this.getHeight() / 2);
		master.getTimer().stop();

	}

	/**
	 * Creates instances of the game and shop mode, do this in order to save the
	 * instances after switching modes.
	 */
	public void createWindowModes() {
		// Leaving guide mode enables the shop button.
		isInGuide=false;
		// Both panels are sized to the body's current size and kept, so switching modes reuses
		// them. Calling this method again replaces both with new instances.
		game = new DrawPanel(panelBody.getWidth(), panelBody.getHeight(), master, this);

		shop = new ShopPanel(panelBody.getWidth(), panelBody.getHeight(), master, this, foreground);
	}

	/**
	 * sets up the panel body by removing panel-content and adding the game as JPanel
	 */
	public void setBodyToGameMode() {
		// Hiding the body before clearing it and showing it again afterwards makes Swing lay out
		// and repaint it. No explicit revalidate follows the add.
		panelBody.setVisible(false);
		panelBody.removeAll();
		panelBody.setVisible(true);

		// game is null until createWindowModes has run.
		panelBody.add(game);
	}

	/**
	 * sets up the panel body by removing panel-content and adding the Guide
	 */
	public void setBodyToGuideMode() {
		// A new guide is built on each call, so it always opens on its first page.
		guide = new GuidePanel(panelBody.getWidth(), panelBody.getHeight(), master, this, foreground);

		panelBody.setVisible(false);
		panelBody.removeAll();
		panelBody.setVisible(true);
		panelBody.add(guide);
	}

	/**
	 * sets up the panel body by removing panel-content and adding the shop as JPanel
	 */
	public void setBodyToShop() {

		panelBody.setVisible(false);
		panelBody.removeAll();
		panelBody.setVisible(true);
		// Pearls are refreshed before the shop is shown, so it displays the current count. shop is
		// null until createWindowModes has run.
		shop.refreshPearls();
		panelBody.add(shop);
	}

	/**
	 * updates the item counts of all inventory slots and sets empty slots back
	 * to the inactive appearance
	 */
	public void refreshInventory() {
		slotEmptyBucket.update();
		slotFullBucket.update();
		slotShellBucketEmpty.update();
		slotShellBucketFull.update();
	}

	/**
	 * returns the panel on which the castle and waves are drawn
	 * 
	 * @return DrawPanel used for drawing the castle and waves
	 */
	public DrawPanel getGamePanel() {
		// Returns null until createWindowModes has run.
		return game;
	}

}
