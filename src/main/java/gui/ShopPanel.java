/*
 * Swing panel for the shop screen: a bird picture on the left, and on the right the shop's item
 * slots above a line with the player's pearl count and a buy button. Buying reads the item held in
 * the shop inventory and looks up its price through its ItemBox. Only if the player has at least
 * that many pearls does it remove one item from the shop, add one to the player, subtract the
 * price, and refresh the label, the player's inventory view and both shop slots. The constructor
 * reads both the player and the shop from GameMaster, so both must exist before the panel is
 * built.
 */
package gui;

import alterel.GameMaster;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

import objects.ItemBox;
import objects.ItemElement;

// Ein Shop lässt sich betreten
public class ShopPanel extends JPanel {

    private static final long serialVersionUID = 1L;
    private GameMaster master;
    
    /**
     * A 1x1 image so that the scaled ImageIcon below still gets an image when setImage cannot read
     * the file.
     */
    private BufferedImage imgBird = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
    private InventorySlotShop slotEmptyBucket, slotShell;
    private JLabel lblPearls;
    
   

    public ShopPanel(int width, int height, GameMaster gamemaster, GameWindow window, Color foreground) {

        master = gamemaster;

        setPreferredSize(new Dimension(width, height));
        setBackground(foreground);        
        
        JPanel panelShopInventory = new JPanel();
        panelShopInventory.setBackground(foreground);  
        
        JPanel panelAction = new JPanel();
        panelAction.setBackground(foreground);
        
        // Must run before lblBird is created, because the label is made from a scaled copy of
        // whatever imgBird holds at that moment.
        setImage();
        
        // Scaled to 200 by 250 pixels, while the layout gives the label a preferred width of 294.
        JLabel lblBird = new JLabel(new ImageIcon(imgBird.getScaledInstance(200, 250, Image.SCALE_SMOOTH)));
        
        GroupLayout groupLayout = new GroupLayout(this);
        groupLayout.setHorizontalGroup(
            groupLayout.createParallelGroup(Alignment.TRAILING)
                .addGroup(groupLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(lblBird, GroupLayout.PREFERRED_SIZE, 294, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED, 84, Short.MAX_VALUE)
                    .addGroup(groupLayout.createParallelGroup(Alignment.TRAILING, false)
                        .addComponent(panelShopInventory, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(panelAction, GroupLayout.DEFAULT_SIZE, 312, Short.MAX_VALUE))
                    .addContainerGap())
        );
        
        groupLayout.setVerticalGroup(
            groupLayout.createParallelGroup(Alignment.TRAILING)
                .addGroup(groupLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(groupLayout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(lblBird, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 294, Short.MAX_VALUE)
                        .addGroup(groupLayout.createSequentialGroup()
                            .addComponent(panelShopInventory, GroupLayout.PREFERRED_SIZE, 237, Short.MAX_VALUE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(panelAction, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)))
                    .addGap(29))
        );
        
        // Created after the layout groups are defined; that works because panelAction holds it,
        // not this panel's GroupLayout.
        lblPearls = new JLabel("your pearls: "+master.getPlayer().getPearlsCount());
        panelAction.add(lblPearls);
        
        JButton btnBuy = new JButton("buy");
        btnBuy.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// A purchase needs an item selected in the shop's inventory; with none held, the
				// click does nothing.
				if( master.getShop().getInventory().getActive() ) {
					ItemElement type = master.getShop().getInventory().getActiveItem();
					ItemBox box = master.getShop().getInventory().getItemBox( type );
					int price = box.getItemPrice();

					// Example: with 5 pearls and a price of 2 the purchase goes through and leaves
					// 3; with 1 pearl nothing changes and no message is shown.
					if( master.getPlayer().getPearlsCount() >= price) {
						master.getShop().sellItem( master.getShop().getInventory().getActiveItem() );
						// Clearing the shop's held item and deactivating both slots means each
						// purchase needs a fresh selection.
						master.getShop().getInventory().deactivateItem();
						master.getPlayer().getInventory().addItem( type );
						// The price comes from the shop's ItemBox, so the amount charged follows
						// Item.priceOf for that type.
						master.getPlayer().changePearlsCount( price * (-1) );
						lblPearls.setText("your pearls: "+master.getPlayer().getPearlsCount());
                        master.refreshInventory();
                        // Both slots are assigned later in the constructor, but the listener only
                        // runs on a click, after construction has finished.
                        slotEmptyBucket.deactivate();
                        slotShell.deactivate();
					}
				}
			}
		});
        
        panelAction.add(btnBuy);

            
        
        slotEmptyBucket = new InventorySlotShop(master, master.getShop().getInventory().getItemBox(ItemElement.EMPTYBUCKET), foreground);
        panelShopInventory.add(slotEmptyBucket);
     
        slotShell = new InventorySlotShop(master, master.getShop().getInventory().getItemBox(ItemElement.EMPTYSHELLBUCKET), foreground);
        panelShopInventory.add(slotShell);
        
        // Installing the layout last works because GroupLayout only uses its groups when the panel
        // is laid out.
        setLayout(groupLayout);
        
        
    }

    public void setImage() {

    	try {
            // A relative path, so it is resolved against the program's working directory.
            imgBird = ImageIO.read(   new File("res/moewe.png")    );
        } catch (Exception exc) {
            // On failure imgBird keeps the transparent 1x1 image, and the problem shows only as a
            // console message.
            System.out.println("Error loading file");
        }
        
    }
    
    /**
     * Rereads the player's pearl count into the label, the same text the buy button writes after a
     * purchase.
     */
    public void refreshPearls() {
    	lblPearls.setText("your pearls: "+master.getPlayer().getPearlsCount());
    }

}
