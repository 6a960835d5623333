/*
 * One cell of the sand castle grid. It is a JLabel that shows a wall image, plus flags for its
 * floor and position, whether it is built, whether it may be built on, and the same built and
 * possible flags for its left, right, left-upper and right-upper neighbours. A mouse release on
 * the label checks the player's inventory. When the cell is active and a full bucket or full shell
 * bucket is held, it asks CastlePanel to build a wall here, spends the item through
 * Inventory.useItem and refreshes the inventory view. resetTo copies every flag and the icon from
 * another cell, so a whole row can be moved down cell by cell.
 */
package gui;

import alterel.GameMaster;

import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import objects.ItemElement;

public class SandPlaceholder {
    
    /**
     * Starts with empty text; addWall and resetTo only ever change its icon, so the label stays
     * blank until a wall image is set.
     */
    private JLabel placeholder = new JLabel("");

    private int floor;
    private int position;
    private boolean isActive;
    private boolean isBuild;
    private GameMaster master;
    private CastlePanel castlePanel;

    /**
     * Neighbour flags: the Build group marks built neighbours and the Active group marks
     * neighbours that may be built on. They are set only from outside through the build and
     * activate methods and read back through the get methods.
     */
    private boolean leftBuild;
    private boolean rightBuild;
    private boolean leftUpperBuild;
    private boolean rightUpperBuild;

    private boolean leftActive;
    private boolean rightActive;
    private boolean leftUpperACtive;
    private boolean rightUpperActive;

    public SandPlaceholder(GameMaster gameMaster, CastlePanel castlePane, int ownFloor, int ownPosition){
        master = gameMaster;
        castlePanel = castlePane;
        floor = ownFloor;
        position = ownPosition;
        isActive = false;
        isBuild = false;
        leftBuild = false;
        rightBuild = false;
        leftUpperBuild = false;
        rightUpperBuild = false;
        leftActive = false;
        rightActive = false;
        leftUpperACtive = false;
        rightUpperActive = false;

        placeholder.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				// Nothing happens unless an item is held; the held type and isActive are then
				// checked separately for each of the two full bucket kinds.
				if(master.getPlayer().getInventory().getActive() ){
                    // Wenn ein Item in der Hand + Sandschloss aktiv -> schauen welches ausgesucht wurde und entsprechend verarbeiten
                    
                    if(master.getPlayer().getInventory().getActiveItem().equals(ItemElement.FULLBUCKET) && isActive){
                        // Use Item
                        castlePanel.buildSandwall(floor,position,false);
                        // useItem then swaps the full bucket for an empty one and, for this type,
                        // also calls GameMaster.BuildWall(false); refreshInventory redraws the
                        // counts afterwards.
                        master.getPlayer().getInventory().useItem(master);
                        master.refreshInventory();
                        
                    }

                    // A separate if rather than else-if; useItem leaves the held type unchanged,
                    // so a click that matched the full-bucket branch cannot also match this one.
                    if(master.getPlayer().getInventory().getActiveItem().equals(ItemElement.FULLSHELLBUCKET) && isActive){
                        // Use Item
                        castlePanel.buildSandwall(floor,position,true);
                        master.getPlayer().getInventory().useItem(master);
                        master.refreshInventory();
                        
                    }
                    
                }
			}
        });
    }

    public JLabel getLabel(){
        return placeholder;
    }

    public void addWall(Image img){
        placeholder.setIcon(new ImageIcon(img));
    }

    // Methoden, welche die Aktivität behandeln. Ob eine Ebene über dem Feld ist, kann das Feld aktiviert sein
    public boolean getActive(){
        return isActive;
    }
    public void setActive(boolean active){
        isActive = active;
    }

    public boolean getIsBuild(){
        return isBuild;
    }

    public void setIsBuild(boolean build){
        isBuild = build;
    }

    public void buildLeft(boolean build){
        leftBuild = build;
    }
    public void buildRight(boolean build){
        rightBuild = build;
    }
    public void buildLeftUpper(boolean build){
        leftUpperBuild = build;
    }
    public void buildRightUpper(boolean build){
        rightUpperBuild = build;
    }


    public void activateLeft(boolean active){
        leftActive = active;
    }
    public void activateRight(boolean active){
        rightActive = active;
    }
    public void activateLeftUpper(boolean active){
        leftUpperACtive = active;
    }
    public void activateRightUpper(boolean active){
        rightUpperActive = active;
    }

    public boolean getLeftBuild(){
        return leftBuild;
    }
    public boolean getRightBuild(){
        return rightBuild;
    }
    public boolean getLeftUpperBuild(){
        return leftUpperBuild;
    }
    public boolean getRightUpperBuild(){
        return rightUpperBuild;
    }

    public boolean getLeftPossible(){
        return leftActive;
    }
    public boolean getRightPossible(){
        return rightActive;
    }
    public boolean getLeftUpperPossible(){
        return leftUpperACtive;
    }
    public boolean getRightUpperPossible(){
        return rightUpperActive;
    }

    /**
     * Makes this cell a copy of fallDown and shares its Icon object rather than a new image; the
     * label text, floor and position stay as they were, so the cell keeps its place in the grid.
     */
    public void resetTo(SandPlaceholder fallDown){
        // Kopiere alles von fallDown
        placeholder.setIcon( fallDown.getLabel().getIcon() );
        isActive = fallDown.getActive();
        isBuild = fallDown.getIsBuild();
        leftBuild = fallDown.getLeftBuild();
        rightBuild = fallDown.getRightBuild();
        leftUpperBuild = fallDown.getLeftUpperBuild();
        rightUpperBuild = fallDown.getRightUpperBuild();
        leftActive = fallDown.getLeftPossible();
        rightActive = fallDown.getRightPossible();
        leftUpperACtive = fallDown.getLeftUpperPossible();
        rightUpperActive = fallDown.getRightUpperPossible();
    }
}
