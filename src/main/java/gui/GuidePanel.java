/*
 * GuidePanel shows a four-page help guide in which each page pairs an image label with an HTML
 * text label. The Next and Back listeners share the page counter `count`, keep it between 0 and 3,
 * and swap the text, image and button visibility to match the new page. The Start game button
 * hands control back to the GameWindow, which builds the game and shop panels and replaces this
 * guide with the game. The images are read from files at construction time, and the 1x1
 * transparent placeholders stand in for any page image that was not loaded.
 */
package gui;

import alterel.GameMaster;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

/**
 * Provides panel displaying the help guide for the game.
 *
 */

public class GuidePanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/** counter used for navigating in help window */
	private int count = 0;

	/** image for sandcastle hints */
	BufferedImage guide_sandcastle_image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);

	/** image for inventory hints */
	BufferedImage guide_inventory_image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);

	/** image for wave hints */
	BufferedImage guide_wave_image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);

	/** image for shop hints */
	BufferedImage guide_shop_image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);

	/**
	 * Loads the images of the guide pages
	 */
	public void loadImages() {
		// All four reads share one try block, so an IOException on one file leaves that image and
		// every image after it on its placeholder, while the earlier images stay loaded. The error
		// is only printed. The relative paths resolve against the process working directory.
		try {

			guide_sandcastle_image = ImageIO.read(new File("res/guide_Sandcastle.png"));
			guide_inventory_image = ImageIO.read(new File("res/guide_inventory.png"));
			guide_wave_image = ImageIO.read(new File("res/guide_wave.png"));
			guide_shop_image = ImageIO.read(new File("res/guide_shop.png"));

		} catch (IOException e) {
			System.out.println("Error loading file");
		}

	}

	/**
	 * Constructor of GuidePanel that creates the guide pages and the navigation
	 * buttons
	 */
	public GuidePanel(int width, int height, GameMaster master, GameWindow gameWindow, Color foreground) {
		// GameWindow.main builds this panel after calling setVisible, so the width and height
		// passed in are the laid-out size of the window's body panel.
		setPreferredSize(new Dimension(width, height));

		// create description text
		String htmlStart = "<html><body>";
		String htmlEnd = "</body></html>";
		// Each page text is wrapped in html/body tags so the JLabel renders it as HTML, with br
		// tags giving the line breaks.
		String guide_sandcastle_text = htmlStart + "<h3><font color=\'#8ec9eb\'>Your sandcastle </font></h3>" + "<br/>"
				+ "Here you can build your sandcastle. " + "<br/>" + "Build walls with full buckets of sand."
				+ "<br/>" + "You can place shells on the walls to fortify your sandcastle." + htmlEnd;

		String guide_inventory_text = htmlStart + "<h3><font color=\'#8ec9eb\'>Your inventory </font></h3>" + "<br/>"
				+ "This is your item storage" + "<br/>"
				+ "Choose an empty bucket and click on a sandy place to fill it. " + "<br/>"
				+ "Use full buckets to build your sandcastle." + htmlEnd;

		String guide_waterWaves_text = htmlStart + "<h3><font color=\'#8ec9eb\'>Dangerous waves</font></h3>" + "<br/>"
				+ "Waves will periodically appear and attack your castle. " + "</br>"
				+ "These icons will show you how many waves will come until the next attack" + "<br/>"
				+ "as well as the wave's and your sandcastle's strength." + htmlEnd;

		String guide_shop_text = htmlStart + "<h3><font color=\'#8ec9eb\'>Your shop </font></h3>" + "<br/>"
				+ "Here you can buy helpful items." + "<br/>"
				+ "If you have enough pearls you can buy additional buckets or defensive seashells." + htmlEnd;

		// create panels
		JPanel panelGuideContext = new JPanel();
		panelGuideContext.setBorder(null);
		JPanel panelGuide = new JPanel();
		panelGuide.setBorder(null);

		JPanel panelGuidNavigation = new JPanel();

		// The outer layout makes panelGuideContext fill this panel, with a container gap on the
		// left and top and a fixed 8-pixel gap on the right.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.TRAILING)
				.addGroup(Alignment.LEADING, groupLayout.createSequentialGroup().addContainerGap()
						.addComponent(panelGuideContext, GroupLayout.DEFAULT_SIZE, 799, Short.MAX_VALUE)
						.addGap(8)));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.TRAILING)
				.addGroup(Alignment.LEADING, groupLayout.createSequentialGroup().addContainerGap().addComponent(panelGuideContext,
						GroupLayout.DEFAULT_SIZE, 362, Short.MAX_VALUE)
						.addContainerGap()));
		GroupLayout gl_panelGuideContext = new GroupLayout(panelGuideContext);
		gl_panelGuideContext
				.setHorizontalGroup(
						gl_panelGuideContext
								.createParallelGroup(Alignment.LEADING)
								.addGroup(
										gl_panelGuideContext.createSequentialGroup().addGroup(gl_panelGuideContext
												.createParallelGroup(Alignment.LEADING)
												.addGroup(gl_panelGuideContext.createSequentialGroup()
														.addComponent(panelGuidNavigation, GroupLayout.DEFAULT_SIZE,
																526, Short.MAX_VALUE)
														.addGap(10))
												.addComponent(panelGuide, GroupLayout.DEFAULT_SIZE, 536,
														Short.MAX_VALUE))
												.addGap(0)));
		// Vertically the page content (panelGuide) sits above the navigation row, and both stretch
		// from their default sizes of 319 and 37.
		gl_panelGuideContext.setVerticalGroup(gl_panelGuideContext.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panelGuideContext.createSequentialGroup()
						.addComponent(panelGuide, GroupLayout.DEFAULT_SIZE, 319, Short.MAX_VALUE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(panelGuidNavigation, GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE)));
		JButton btnNext = new JButton("Next");
		btnNext.setHorizontalAlignment(SwingConstants.RIGHT);

		JButton btnStart = new JButton("Start game");

		JButton btnBack = new JButton("Back");
		GroupLayout gl_panelGuidNavigation = new GroupLayout(panelGuidNavigation);
		// The 494-pixel leading gap pushes Back, Next and Start game to the right edge of the row,
		// and Start game is fixed at 100 pixels wide.
		gl_panelGuidNavigation
				.setHorizontalGroup(gl_panelGuidNavigation.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panelGuidNavigation.createSequentialGroup().addGap(494).addComponent(btnBack)
								.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(btnNext).addGap(18).addComponent(btnStart, GroupLayout.PREFERRED_SIZE, 100,
										GroupLayout.PREFERRED_SIZE)
								.addGap(21)));
		gl_panelGuidNavigation.setVerticalGroup(gl_panelGuidNavigation.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panelGuidNavigation.createSequentialGroup().addGap(5)
						.addGroup(gl_panelGuidNavigation.createParallelGroup(Alignment.BASELINE)
								.addComponent(btnStart).addComponent(btnNext).addComponent(btnBack))));
		panelGuidNavigation.setLayout(gl_panelGuidNavigation);

		// load the image
		loadImages();

		// create label-variables

		JLabel lblGuide_Image = new JLabel(new ImageIcon(guide_sandcastle_image));
		// The labels start on page 0 content, which matches the initial count of 0.
		JLabel lblGuide_Text = new JLabel(guide_sandcastle_text);

		// Next raises count only while it is 2 or less, so it never passes 3, and then updates the
		// page for the new value. For example, at count 2 a click gives 3, which shows the shop
		// page and hides Next so no further steps are possible. Reaching page 1 makes Back
		// visible.
		btnNext.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (count <= 2) {
					count++;
				}
				if (count == 0) {
					lblGuide_Text.setText(guide_sandcastle_text);

					lblGuide_Image.setIcon(new ImageIcon(guide_sandcastle_image));
					btnBack.setVisible(false);
				}
				if (count == 1) {
					lblGuide_Text.setText(guide_inventory_text);
					lblGuide_Image.setIcon(new ImageIcon(guide_inventory_image));

					btnBack.setVisible(true);
				}
				if (count == 2) {
					lblGuide_Text.setText(guide_waterWaves_text);
					lblGuide_Image.setIcon(new ImageIcon(guide_wave_image));

				}
				if (count == 3) {
					lblGuide_Text.setText(guide_shop_text);
					lblGuide_Image.setIcon(new ImageIcon(guide_shop_image));
					btnNext.setVisible(false);
				}
			}

		});

		// back-button should be invisible first
		btnBack.setVisible(false);

		// Back lowers count only while it is above 0, so it never drops below page 0. Returning to
		// page 0 hides Back again, and returning to page 2 re-shows the Next button that page 3
		// had hidden.
		btnBack.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {

				if (count > 0) {
					count--;
				}

				if (count == 0) {
					lblGuide_Text.setText(guide_sandcastle_text);
					lblGuide_Image.setIcon(new ImageIcon(guide_sandcastle_image));
					btnBack.setVisible(false);
				}
				if (count == 1) {
					lblGuide_Text.setText(guide_inventory_text);
					lblGuide_Image.setIcon(new ImageIcon(guide_inventory_image));
				}
				if (count == 2) {
					lblGuide_Text.setText(guide_waterWaves_text);
					lblGuide_Image.setIcon(new ImageIcon(guide_wave_image));
					btnNext.setVisible(true);
				}
				if (count == 3) {
					lblGuide_Text.setText(guide_shop_text);
					lblGuide_Image.setIcon(new ImageIcon(guide_shop_image));
					btnNext.setVisible(false);
				}
			}
		});

		// createWindowModes must run before setBodyToGameMode. It creates the DrawPanel that
		// setBodyToGameMode adds to the body, and it clears the window's guide flag so that the
		// Shop button starts switching modes. Both new panels take the body panel's size at the
		// moment of the click.
		btnStart.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {		
				gameWindow.createWindowModes();
				gameWindow.setBodyToGameMode();
				
			}

		});

		// In the page row the image label stretches to fill the remaining width, and the text
		// label keeps a fixed width of 266 pixels to its right.
		GroupLayout gl_panelGuide = new GroupLayout(panelGuide);
		gl_panelGuide.setHorizontalGroup(gl_panelGuide.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING,
						gl_panelGuide.createSequentialGroup().addComponent(lblGuide_Image, GroupLayout.DEFAULT_SIZE, 493,
								Short.MAX_VALUE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(lblGuide_Text, GroupLayout.PREFERRED_SIZE, 266,
										GroupLayout.PREFERRED_SIZE)
								.addContainerGap()));
		gl_panelGuide.setVerticalGroup(gl_panelGuide.createParallelGroup(Alignment.LEADING)
				.addComponent(lblGuide_Image, GroupLayout.DEFAULT_SIZE, 319, Short.MAX_VALUE)
				.addGroup(gl_panelGuide.createSequentialGroup()
						.addComponent(lblGuide_Text, GroupLayout.DEFAULT_SIZE, 308, Short.MAX_VALUE)
						.addGap(11)));

		// The GroupLayouts are attached only after their groups are fully built. This panel's own
		// layout is set last, once the nested panels have their layouts.
		panelGuide.setLayout(gl_panelGuide);
		panelGuideContext.setLayout(gl_panelGuideContext);

		setLayout(groupLayout);

	}
}
