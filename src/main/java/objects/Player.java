/*
 * Player state: a name, an Inventory that starts with one empty bucket, and a pearl count that
 * starts at 0. buyItem, takeSand and buildWall each check for the needed pearls or bucket first
 * and change nothing when it is missing.
 */
package objects;

public class Player {
    
    private String name;
    private Inventory inventory;
    private int pearls;

    public Player(String playerName){

        // An empty name is replaced by a default name.
        if(playerName.isEmpty() || playerName.equals("")){
            name = "Alpha";
        }
        else {
            name = playerName;
        }
        
        inventory = new Inventory();
        inventory.addItem( ItemElement.EMPTYBUCKET );

    }

    public String getName(){
        return name;
    }

    public Inventory getInventory() {
        return inventory;
    }
    
    public int getPearlsCount(){
        return pearls;
    }

    public void changePearlsCount(int change){
        pearls += change;
    }

    public void buyItem(Item item){

        // Example: 3 pearls and a price of 2 leave 1 pearl and one more item of that type; with a
        // price of 5 nothing happens.
        if(pearls - item.getPrice() >= 0){

            // Preis bestimmen und Perlen abziehen
            // Bestimmtes Item hinzufügen
            pearls = pearls - item.getPrice();
            inventory.addItem( item.getItemType() );

        }
    }

    public void takeSand(){

        // Wenn leerer Eimer vorhanden ist, volleren Eimer hinzufügen und leeren Eimer abziehen
        if( inventory.countItemType( ItemElement.EMPTYBUCKET ) > 0 ){
            inventory.addItem( ItemElement.FULLBUCKET );
            inventory.removeItem( ItemElement.EMPTYBUCKET );
        }

    }

    public void buildWall(){

        if( inventory.countItemType( ItemElement.FULLBUCKET ) > 0 ){
            inventory.addItem( ItemElement.EMPTYBUCKET );
            inventory.removeItem( ItemElement.FULLBUCKET );
        }
    }

    /**
     * A negative difference subtracts, and the count has no lower limit.
     */
    public void winSomePearls(int difference){
        changePearlsCount(difference);
    }

}
