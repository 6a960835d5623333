/*
 * Animates the main game screen and drives the game's rounds from the shared swing timer in the
 * game master. Each timer tick advances a crab walk and a wave position measured as an angle in
 * degrees, and once per wave cycle, when the wave peaks, either calls the master's fight or makes
 * the waves stronger. Paint then draws the background, the sine-positioned wave, its fading
 * shadow, the crab and, for a short while after a fight, the round result. A status strip of
 * labels shows the waves left before an attack, the wave strength and the castle defense, next to
 * the castle panel that holds the wall placeholders.
 */
package gui;

import alterel.GameMaster;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.Timer;

import objects.ItemElement;

public class DrawPanel extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	private GameMaster master;

	/**
	 * Elapsed time since the last tick, in units of 10 ms once divided in the tick handler;
	 * oldTime holds the previous tick's clock reading.
	 */
	double delta;
	/**
	 * Wave phase in degrees: it grows by delta each tick and wraps to 0 at 360, with 90 being the
	 * wave's highest point.
	 */
	private double currentY = 0;
	long oldTime;

	BufferedImage img_wall = null;
	BufferedImage img_waves = null;
	BufferedImage img_pearl = null;
	BufferedImage img_winround = null;
	BufferedImage img_lostround = null;
	BufferedImage img_waveclock = null;
	BufferedImage img_waveatk = null;
	BufferedImage img_defense = null;
	private Timer timer;
	private int pearlsWon = 0;
	/**
	 * Both timers count up in delta units and stop at 200 (about two seconds); a value of 200
	 * means nothing is shown, and resetting to 0 starts the display.
	 */
	private double pearlTimer = 200;
	private double shadowTimer = 200;
	private int shadowX = 0;
	private int shadowY = 0;
	// crab position, moves from left to right
	private int crabWalk = 0;
	/**
	 * Set once the wave passes 90 degrees in the current cycle, so the fight or wave growth and
	 * the shadow position happen only once per cycle.
	 */
	boolean waveAlreadyWasOnTop = false;
	/**
	 * An attack happens on the cycle at which currentIntervalStep reaches attackInterval - 1;
	 * attackNow makes that cycle's wave larger and its peak trigger a fight.
	 */
	int attackInterval = 5;
	int currentIntervalStep = 0;
	boolean attackNow = false;
	BufferedImage img_emptybucket = null;
	BufferedImage img_fullbucket = null;
	BufferedImage img_waveshadow = null;
	// game jam picture on top
	BufferedImage img_ggj = null;
	// hole picture
	BufferedImage img_hole = null;
	// bg picture
	BufferedImage img_bg = null;
	Image img_crab = null;

	int width = 0;
	int height = 0;
	private JPanel panelWaveStatus;
	private int waitingWaves;
	private JLabel lblWaitingForWaves;
	private JLabel lblWaveStrength;
	// html tags to change font size of JLabel
	private String htmlStart = "<html><body><h1>";
	private String htmlEnd = "</h1></body></html>";
	private JLabel lblClock;
	private JLabel lblAtk;
	private CastlePanel castlePane;
	private JLabel lblDef;
	private JLabel lblSandcastleDef;

	public DrawPanel(int width, int height, GameMaster gameMaster, final GameWindow window) {
		super();
		oldTime = System.currentTimeMillis();
		this.master = gameMaster;
		this.setPreferredSize(new Dimension(width, height));

		castlePane = new CastlePanel(master.getCastle(), master);

		// Load timer which is in the master.
		timer = master.getTimer();
		timer.addActionListener(this);

		panelWaveStatus = new JPanel();
		panelWaveStatus.setOpaque(false);
		panelWaveStatus.setLayout(null);
		// The status icons below are scaled from these images, so they must be loaded before the
		// labels are built.
		loadStaticImages();

		// Define JLabels:
		lblAtk = new JLabel(new ImageIcon(img_waveatk.getScaledInstance(69, 50, Image.SCALE_SMOOTH)));
		lblAtk.setBounds(80, 0, 80, 58);
		// Waves remaining before the next attack: with the first interval of 5 it starts at 4 and
		// counts down by one per wave cycle.
		waitingWaves = (attackInterval - 1);
		lblWaitingForWaves = new JLabel(htmlStart + waitingWaves + htmlEnd);
		lblWaitingForWaves.setBounds(10, 5, 25, 49);
		lblWaveStrength = new JLabel(htmlStart + master.getWaves().getStrength() + htmlEnd);
		lblWaveStrength.setBounds(96, 5, 35, 49);
		panelWaveStatus.add(lblWaitingForWaves);
		panelWaveStatus.add(lblWaveStrength);
		lblSandcastleDef = new JLabel(htmlStart + master.getCastle().getDefense() + htmlEnd);
		lblSandcastleDef.setBounds(170, 5, 35, 49);
		panelWaveStatus.add(lblSandcastleDef);

		// Add clock JLabel to panel
		lblClock = new JLabel(new ImageIcon(img_waveclock.getScaledInstance(69, 50, Image.SCALE_SMOOTH)));
		lblClock.setBounds(0, 0, 80, 58);
		panelWaveStatus.add(lblClock);
		// Add wave Strength JLabel to panel
		panelWaveStatus.add(lblAtk);

		// The wave status strip keeps a fixed 245 by 63 size at the top left, and the castle panel
		// takes the remaining width and height.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
				groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(groupLayout.createSequentialGroup()
						.addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(groupLayout.createSequentialGroup().addContainerGap()
										.addComponent(panelWaveStatus, GroupLayout.PREFERRED_SIZE, 245,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(castlePane,
												GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
								.addComponent(panelWaveStatus, GroupLayout.PREFERRED_SIZE, 245,
										GroupLayout.PREFERRED_SIZE))
						.addContainerGap()));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(groupLayout.createSequentialGroup()
						.addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(castlePane, GroupLayout.DEFAULT_SIZE, 289, Short.MAX_VALUE)
								.addComponent(panelWaveStatus, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE))
						.addContainerGap()));

		// Add defense JLabel to wave status panel
		lblDef = new JLabel(new ImageIcon(img_defense.getScaledInstance(69, 50, Image.SCALE_SMOOTH)));
		lblDef.setBounds(160, 0, 94, 58);
		panelWaveStatus.add(lblDef);
		this.setLayout(groupLayout);

		// Define what should happen if you click on BG. Used by: Bucket
		this.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent e) {
				// Clicking the background only does something when an empty bucket or empty shell
				// bucket is the active inventory item; the inventory view is refreshed after every
				// click.
				if (master.getPlayer().getInventory().getActive()) {
					if (master.getPlayer().getInventory().getActiveItem().equals(ItemElement.EMPTYBUCKET))
						master.getPlayer().getInventory().useItem(master);
					if (master.getPlayer().getInventory().getActiveItem().equals(ItemElement.EMPTYSHELLBUCKET))
						master.getPlayer().getInventory().useItem(master);
				}
				master.refreshInventory();
			}
		});

		// Starts the timer shared with the game master, so ticks begin reaching this panel from
		// here on.
		timer.start();
		for (int i = 0; i < 1; i++) {
			// Adds one wall on the ground floor of the castle model.
			master.getCastle().addWall(0, false);
		}
	}

	/**
	 * load images in memory;
	 */
	public void loadImages() {
		try {
			img_wall = ImageIO.read(new File("res/wall2.png"));
			img_waves = ImageIO.read(new File("res/welle4.png"));
			img_waveshadow = ImageIO.read(new File("res/welleshadow.png"));
			img_pearl = ImageIO.read(new File("res/pearl.png"));
			img_winround = ImageIO.read(new File("res/winRound.png"));
			img_lostround = ImageIO.read(new File("res/lostRound.png"));
			img_waveclock = ImageIO.read(new File("res/clock.png"));
			img_waveatk = ImageIO.read(new File("res/sword.png"));
			img_ggj = ImageIO.read(new File("res/ggj.png"));
			img_hole = ImageIO.read(new File("res/hole.png"));
			img_bg = ImageIO.read(new File("res/bg.png"));

			img_crab = new ImageIcon("res/crab2.gif").getImage();
		} catch (IOException e) {
			System.out.println("Error loading file");
		}
	}

	/**
	 * Loads the images needed for the status labels.
	 */
	public void loadStaticImages() {
		try {
			img_waveclock = ImageIO.read(new File("res/clock.png"));
			img_waveatk = ImageIO.read(new File("res/sword.png"));
			img_defense = ImageIO.read(new File("res/defense.png"));
		} catch (IOException e) {
			System.out.println("Error loading file");
		}
	}

	/**
	 * Draw wave on this panel. Draw pearls on screen if needed. Load new images
	 */
	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		setBackground(new Color(239, 219, 124));
		loadImages();
		// Draw top bg
		g.drawImage(img_bg, 0, 0, 1300, 100, null);
		// Draw GGJ in top right
		g.drawImage(img_ggj, 900, 100, 200, 150, null);

		// Draw hole in top left
		g.drawImage(img_hole, 200, 150, 100, 75, null);

		// Draw wave in sine function
		double currentSinY = 0;
		double currentSinX = 0;
		if (attackNow) {
			// The wave's screen y is 405 minus the sine of the phase times an amplitude of 125
			// during an attack or 50 otherwise; at 90 degrees an attacking wave reaches y = 280.
			currentSinY = 405 + (-Math.sin(Math.toRadians(currentY))) * 125;
			currentSinX = 0;
		} else {
			currentSinY = 405 + (-Math.sin(Math.toRadians(currentY))) * 50;
			currentSinX = 0;
		}

		// Sets shadow to current wave location if it's not on top or drawn.
		if (!waveAlreadyWasOnTop) {
			// Until the peak, the shadow follows the wave; after it, the shadow stays frozen at
			// the peak position.
			shadowX = (int) currentSinX;
			shadowY = (int) currentSinY;
		}

		// Draw wave shadow (diminishing)
		if (shadowTimer < 200) {
			Graphics2D g2d = (Graphics2D) g.create();
			// Opacity starts at 0.1 when shadowTimer is 0 and falls linearly to 0 as it reaches
			// 200; at 100 it is 0.05.
			float alpha = (0.1f * (200 - (float) shadowTimer) / 200);
			AlphaComposite alcom = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha);
			g2d.setComposite(alcom);
			g2d.drawImage(img_waveshadow, shadowX, shadowY, null);
			g2d.dispose();
		}

		g.drawImage(img_waves, (int) currentSinX, (int) currentSinY, null);
		// draw animating(walking) crab (~ 100x100)
		g.drawImage(img_crab, crabWalk - 100, 400, 100, 100, null);

		// draw round status if timer is working.
		if (pearlTimer < 200) {
			// A zero result from the fight means defense was lost and shows the lost-round image;
			// otherwise the number of pearls won is drawn beside the win image.
			if (pearlsWon <= 0)
				g.drawImage(img_lostround, this.getWidth() - 300, 10, 250, 170, null);
			else {
				g.drawImage(img_winround, this.getWidth() - 200, 10, 150, 150, null);
				g.drawImage(img_pearl, this.getWidth() - 150, 170, 40, 40, null);

				String pearlString = "x" + pearlsWon;
				g.drawString(pearlString, this.getWidth() - 100, 190);
			}

		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		// Time dependend picture changes
		long currentTime = System.currentTimeMillis();
		// With the 16 ms timer, delta is about 16 ms, or 1.6 after dividing by 10, so the phase
		// takes roughly 225 ticks for a full cycle.
		delta = currentTime - oldTime;
		oldTime = currentTime;

		// reduce moving to reasonable speed.
		delta /= 10;

		// crabWalk is an int, so the compound addition truncates and a delta of 1.6 moves the crab
		// by 1.
		crabWalk += delta;

		// if crab walks out of the game continue from the left.
		if (crabWalk >= this.getPreferredSize().width + 100)
			crabWalk = 0;

		// On each wrap of the phase one wave cycle ends: with an attackInterval of 3, wraps 1 and
		// 2 bring the step to 2 and set attackNow, and wrap 3 resets the step to 0 and picks a new
		// interval of 1, 2 or 3.
		if (currentY >= 360) {
			currentY = 0;
			waveAlreadyWasOnTop = false;
			currentIntervalStep++;
			waitingWaves--;
			if (currentIntervalStep == (attackInterval - 1))
				attackNow = true;
			if (currentIntervalStep == attackInterval) {
				currentIntervalStep = 0;
				attackNow = false;
				attackInterval = (int) (Math.random() * 3 + 1);
				waitingWaves = (attackInterval - 1);
			}
		}

		// If next round: Player fights when castle was attacked last round,
		// wave grows stronger.
		if (currentY >= 90 && !waveAlreadyWasOnTop) {
			// At the peak of an attack cycle the castle fights the current wave and the round
			// result display starts; at the peak of other cycles the waves grow stronger.
			if (attackNow) {
				pearlsWon = master.fight();
				pearlTimer = 0;
			} else
				master.getWaves().nextWave();
		}

		lblWaitingForWaves.setText(htmlStart + waitingWaves + htmlEnd);
		lblWaveStrength.setText(htmlStart + master.getWaves().getStrength() + htmlEnd);

		lblSandcastleDef.setText(htmlStart + master.getCastle().getDefense() + htmlEnd);

		if (pearlTimer < 200)
			pearlTimer += delta;
		if (currentY >= 90 && !waveAlreadyWasOnTop)
			shadowTimer = 0;
		if (shadowTimer < 200)
			shadowTimer += delta;

		// Checked after the peak actions above so that they run in the first tick past 90 degrees.
		if (currentY >= 90)
			waveAlreadyWasOnTop = true;
		
		currentY += delta;
		repaint();
	}

	/**
	 * returns current castle panel.
	 * 
	 * @return castlePanel
	 */
	public CastlePanel getCastlePanel() {
		return castlePane;
	}
}
