package gui;

import alterel.GameMaster;

import java.awt.Color;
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
 * InventorySlotShop is a panel showing an ItemBox-Object and React on user-interaction
 * with the it in the shop mode
 * 
 */
public class InventorySlotShop extends JPanel {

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
	 * Creates an instance of this class.
	 * 
	 * @param item
	 *            the instance of the item in the inventory slot
	 */
	public InventorySlotShop(GameMaster master, ItemBox item, Color foreground) {
		this.itemBox = item;
		inactiveColor = foreground;
		// This reference is kept for the mouse listener below, where this refers to the adapter,
		// not the slot.
		thisIsMe = this;
		setBorder(BorderFactory.createLineBorder(Color.black));
		setBackground(inactiveColor);

	
		// The price is read once here and is not updated later.
		JLabel lblCount = new JLabel("price: " + itemBox.getItemPrice());

		// The image is shown at its own size, unlike the 44x44 player slots.
		JLabel lblImage = new JLabel(new ImageIcon(itemBox.getImage()));
		lblImage.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent e) {

				
				/*
				 * If no item is currently activated -> activate the slot's item.
				 */
				if (!master.getShop().getInventory().getActive()) {
					// This uses the shop's inventory, not the player's, and activates the item
					// without checking any count. While another shop item is active, a click here
					// does nothing.
					master.getShop().getInventory().activateItem(item.getItem().getItemType());
					thisIsMe.setBackground(activeColor);
				}
				/*
				 * if the slot's item is activated -> deactivate it.
				 */
				else if (itemBox.getItem().getItemType().equals(master.getShop().getInventory().getActiveItem())) {
					thisIsMe.setBackground(inactiveColor);
					master.getShop().getInventory().deactivateItem();
				}

			}

		});

		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING,
						groupLayout.createSequentialGroup().addContainerGap()
								.addGroup(groupLayout.createParallelGroup(Alignment.TRAILING)
										.addComponent(lblCount, GroupLayout.PREFERRED_SIZE, 44,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(lblImage, GroupLayout.DEFAULT_SIZE, 428, Short.MAX_VALUE))
								.addContainerGap()));
		groupLayout.setVerticalGroup(
				groupLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(lblImage, GroupLayout.DEFAULT_SIZE, 298, Short.MAX_VALUE)
						.addGroup(groupLayout.createSequentialGroup()
								.addComponent(lblCount, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
								.addContainerGap(263, Short.MAX_VALUE))

		);
		setLayout(groupLayout);

	}

	/**
	 * Sets the InventorySlot to look inactive.
	 */
	public void deactivate() {
		// Only the background changes; the shop inventory's active item is left as it is.
		this.setBackground(inactiveColor);
	}
}
