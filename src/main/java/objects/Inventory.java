/*
 * Item store shared by the player and the shop: a list of ItemBox counters, one per item type,
 * plus one held ("active") item type. The no-argument constructor creates boxes for all four types
 * in enum order; the String constructor creates only the empty bucket and empty shell bucket
 * boxes. Lookups scan the list by type. useItem turns the held item into its counterpart, going
 * from empty to full, or from full to empty after asking GameMaster to build a wall, and drops the
 * held state when that item's count reaches zero.
 */
package objects;

import alterel.GameMaster;

import java.util.ArrayList;
import java.util.List;

public class Inventory {
    
    /**
     * Every box starts at count 0; callers raise the counts with addItem.
     */
    private List<ItemBox> bag = new ArrayList<ItemBox>();
    private ItemElement activeItem;
    private boolean active;

    public Inventory() {
        bag.add( new ItemBox( new Item(ItemElement.EMPTYBUCKET) ) );
        bag.add( new ItemBox( new Item(ItemElement.FULLBUCKET) ) );
        bag.add(new ItemBox(new Item(ItemElement.EMPTYSHELLBUCKET)));
        bag.add(new ItemBox(new Item(ItemElement.FULLSHELLBUCKET)));
        active = false;
    }

    /**
     * Only two boxes, so for the full types getItemBox returns a fresh zero-count box and
     * countItemType returns 0.
     */
    public Inventory(String wasweißichShopInventar){
        bag.add( new ItemBox( new Item(ItemElement.EMPTYBUCKET) ) );
        bag.add(new ItemBox(new Item(ItemElement.EMPTYSHELLBUCKET)));
        active = false;
    }

    public void addItem(ItemElement type) {

        for(int i=0; i<bag.size(); i++){
            
            // wenn es dein gesuchtes Item ist, dann +1
            if( bag.get(i).getItem().getItemType() == type ){
                bag.get(i).changeCounter(1);
            }
        }

    }

    /**
     * Counts never go below zero here: a box already at 0 is left unchanged, so removing an absent
     * item does nothing.
     */
    public void removeItem(ItemElement type) {

        for(int i=0; i<bag.size(); i++){
            
            // wenn es dein gesuchtes Item ist und noch vorhanden, dann -1
            if( bag.get(i).getItem().getItemType() == type && bag.get(i).getCounter() >= 1){
                bag.get(i).changeCounter(-1);
            }
        }
    }

    public int countItemType(ItemElement type) {

        for(int i=0; i<bag.size(); i++){
            
            // wenn es dein gesuchtes Item ist, dann Anzahl zurückgeben
            if( bag.get(i).getItem().getItemType() == type){
                return bag.get(i).getCounter();
            }            
        }
        
        return 0;
    }

    /**
     * The fallback box returned below is not added to the bag, so changes to its counter are not
     * kept.
     */
    public ItemBox getItemBox(ItemElement type){

        for(int i=0; i<bag.size(); i++){
            
            // wenn es dein gesuchtes Item ist, dann Kiste zurückgeben
            if( bag.get(i).getItem().getItemType() == type){
                return bag.get(i);
            }            
        }

        // Falls gewünschte Kiste nicht im Inventar ist -> leere Kiste wird zurückgegeben
        return new ItemBox(new Item(type));
    }

    // Methoden, um das Item im Inventar "in der Hand" zu halten
    public void activateItem(ItemElement type){
        // A second activateItem while an item is held is ignored; deactivateItem must run first to
        // switch items.
        if(active == false){
            active = true;
            activeItem = type;
        }
    }

    public void deactivateItem(){
        active = false;
    }

    public boolean getActive(){
        return active;
    }

    public ItemElement getActiveItem(){
        return activeItem;
    }

    // benutze Item -> zB fülle Eimer
    public void useItem(GameMaster master){
        if(active){
            
            // Each case adds the new item before removing the old one. Example: held FULLBUCKET
            // with empty 0 and full 1 becomes empty 1 and full 0.
            switch (activeItem) {
                case EMPTYBUCKET:
                    // -1 EMPTYBUCKET &&  +1 FULLBUCKET
                    addItem(ItemElement.FULLBUCKET);
                    removeItem(ItemElement.EMPTYBUCKET);
                    break;
            
                case FULLBUCKET:
                    // baue Mauer
                    master.BuildWall(false);
                    // - 1 FULLBUCKET && + 1 EMPTYBUCKET
                    addItem(ItemElement.EMPTYBUCKET);
                    removeItem(ItemElement.FULLBUCKET);
                    break;
                
                case EMPTYSHELLBUCKET:
                    // -1 EMPTYSHELLBUCKET &&  +1 FULLSHELLBUCKET
                    addItem(ItemElement.FULLSHELLBUCKET);
                    removeItem(ItemElement.EMPTYSHELLBUCKET);
                    break;

                case FULLSHELLBUCKET:
                    // baue Mauer
                    master.BuildWall(true);
                    // - 1 FULLSHELLBUCKET && + 1 EMPTYSHELLBUCKET
                    addItem(ItemElement.EMPTYSHELLBUCKET);
                    removeItem(ItemElement.FULLSHELLBUCKET);
                    break;
                    
                default:
                    break;
            }

            // Finds the box by the enum ordinal, which matches the list index in the four-box
            // order set by the no-argument constructor; in the example above the full count is 0,
            // so the held state ends.
            if(bag.get(activeItem.ordinal()).getCounter() == 0){
                active = false;
            }
        }
    }



}
