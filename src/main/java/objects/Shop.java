/*
 * A named shop that wraps an Inventory. Selling only takes one item out of that inventory; the
 * caller handles the buyer's pearls and items.
 */
package objects;

// Ein Shop lässt sich betreten
public class Shop {
    
    private String name;
    private Inventory inventory;


    public Shop(String shopName, Inventory shopInventory){

        if(shopName.isEmpty() || shopName.equals("")){
            name = "Beta";
        }
        else {
            name = shopName;
        }

        // Without a given inventory, the shop gets the four-box player layout instead of the
        // shorter shop layout.
        if(shopInventory != null){
            inventory = shopInventory;
        }
        else{
            inventory = new Inventory();
        }

    }

    public Inventory getInventory() {
        return inventory;
    }

    public String getName(){
        return name;
    }

    public void sellItem(ItemElement type){
        inventory.removeItem(type);
    }

}
