/*
 * Pairs one Item with a stack count that starts at 0; changeCounter adds any signed amount without
 * bounds, and the price and image are read from the Item.
 */
package objects;

import java.awt.image.BufferedImage;

public class ItemBox {
    
    private Item item;
    private int count;

    public ItemBox(Item newItem){
        item = newItem;

        count = 0;
    }

    public void changeCounter(int change){
        count += change;
    }

    public int getCounter(){
        return count;
    }

    public Item getItem(){
        return item;
    }

    public int getItemPrice(){
        return item.getPrice();
    }

    public BufferedImage getImage(){
        return item.getImage();
    }
    
}
