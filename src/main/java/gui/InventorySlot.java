package gui;

import alterel.GameMaster;

import java.awt.Color;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import objects.ItemBox;

/**
 * InventorySlot is a panel showing an ItemBox-Object and React on user-interaction
 * with the it.
 * 
 */
public class InventorySlot extends JPanel {

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The Item in the inventory slot.
	 */
	private ItemBox itemBox;
	
	/**
	 * A copy of the this-reference.
	 */
	private JPanel thisIsMe;
	
	/**
	 * color when active
	 */
	private Color activeColor = GameWindow.lightYellow;
	
	/**
	 * color when inactive
	 */
	private Color inactiveColor;
	
	/**
	 * reference to label needed for updating amount
	 */
	private JLabel lblCount;

	/**
	 * Creates an instance of this class.
	 * 
	 * @param item
	 *            the instance of the item in the inventory slot
	 */
	public InventorySlot(GameMaster master, ItemBox item, Color foreground) {
		this.itemBox = item;
		inactiveColor = foreground;
		// This reference is kept for the mouse listener below, where this refers to the adapter,
		// not the slot.
		thisIsMe = this;
		setBorder(BorderFactory.createLineBorder(Color.black));
		setBackground(inactiveColor);

	
		lblCount = new JLabel(
				"<html><body><h2>" + itemBox.getCounter() + "</h2></body></html>");

		// Item images are scaled to 44x44 to fit the slot.
		JLabel lblImage = new JLabel(new ImageIcon(itemBox.getImage().getScaledInstance(44, 44, Image.SCALE_SMOOTH)));
		// Only clicks on the image toggle the slot; clicks on the count or the border are ignored.
		// Only one item can be active at a time, so while another slot's item is active a click
		// here does nothing.
		lblImage.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent e) {

				/*
				 * If no item is currently activated -> activate the slot's item.
				 */
				if (!master.getPlayer().getInventory().getActive()) {
					// An empty slot cannot be activated.
					if (itemBox.getCounter() > 0) {
						thisIsMe.setBackground(activeColor);
						master.getPlayer().getInventory().activateItem(item.getItem().getItemType());
					}
				}
				/*
				 * if the slot's item is activated -> deactivate it.
				 */
				else if (itemBox.getItem().getItemType().equals(master.getPlayer().getInventory().getActiveItem())) {
					thisIsMe.setBackground(inactiveColor);
					master.getPlayer().getInventory().deactivateItem();
				}

			}

		});

		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout.createSequentialGroup().addContainerGap()
						.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
								.addGroup(Alignment.TRAILING,
										groupLayout.createSequentialGroup()
												.addComponent(lblCount, GroupLayout.PREFERRED_SIZE, 26,
														GroupLayout.PREFERRED_SIZE)
								.addGap(0))
								.addGroup(groupLayout.createSequentialGroup()
										.addComponent(lblImage, GroupLayout.DEFAULT_SIZE, 235, Short.MAX_VALUE)
										.addContainerGap())))

		);
		groupLayout.setVerticalGroup(
				groupLayout.createParallelGroup(Alignment.LEADING)
						.addGroup(groupLayout.createSequentialGroup()
								.addComponent(lblCount, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
								.addContainerGap(41, Short.MAX_VALUE))
						.addComponent(lblImage, GroupLayout.DEFAULT_SIZE, 76, Short.MAX_VALUE)

		);
		setLayout(groupLayout);

	}
	
	/**
	 * updates the shown amount and sets the inventory slot back to the inactive
	 * appearance when it is empty
	 */
	public void update() {
		lblCount.setText("<html><body><h2>" + itemBox.getCounter() + "</h2></body></html>");
		// Only an empty slot is set back to the inactive color; a non-empty slot keeps its current
		// background.
		if (itemBox.getCounter() == 0) {
			this.setBackground(inactiveColor);
		}
	}

}
