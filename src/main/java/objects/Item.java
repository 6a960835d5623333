/*
 * Fixed data for one item type: its price, display name and picture, each computed once from the
 * ItemElement in the constructor. priceOf and nameOf are plain switch lookups. loadImage reads a
 * picture file from the res folder for the given type.
 */
package objects;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class Item {

    private int price;
    private String name;
    private ItemElement type;
    private BufferedImage image;

    public Item(ItemElement itemType){
        // Constructor
        type = itemType;
        
        price = priceOf(type);
        image = loadImage(type);
        name = nameOf(type);

    }

    public BufferedImage getImage(){
        return image;
    }

    // Schlägt das Laden fehl, wird mit dem nächsten Bild weitergemacht
    public BufferedImage loadImage(ItemElement type){

        // Example: if the empty shell bucket file cannot be read, control falls into the
        // FULLBUCKET case and returns the full bucket picture; null comes back only when the last
        // case fails too.
        switch(type){
            case EMPTYSHELLBUCKET:
                try {
                    return ImageIO.read(new File("res/bucket_shell_empty.png"));
                } catch (Exception e){}

            case FULLBUCKET:
                try {
                    return ImageIO.read(new File("res/bucket_full.png"));
                } catch (Exception e){}

            case EMPTYBUCKET:
                try {
                    return ImageIO.read(new File("res/bucket.png"));
                } catch (Exception e){}
    
            case FULLSHELLBUCKET:
                try {
                    return ImageIO.read(new File("res/bucket_shell_Full.png"));
                } catch (Exception e){return null;}

            default:
                return null;
        }
    }

    public ItemElement getItemType(){
        return type;
    }

    public int getPrice(){
        return price;
    }

    /**
     * Full buckets cost 0; -1 is returned only through the default case, which none of the four
     * current enum values reach.
     */
    public int priceOf(ItemElement type){

        switch (type) {
            case EMPTYBUCKET:
                return 2;
        
            case FULLBUCKET:
            case FULLSHELLBUCKET:
                return 0;    

            case EMPTYSHELLBUCKET:
                return 5;                

            default:
                return -1;
        }
    }

    public String nameOf(ItemElement type){

        switch(type) {
			case EMPTYBUCKET:
                return "Empty Bucket";
                
            case FULLBUCKET:
                return "Full Bucket";
                
            case EMPTYSHELLBUCKET:
                return "Empty Shell-Bucket";
                
            case FULLSHELLBUCKET:
                return "Full Shell-Bucket";
                
            default:
                break;
        }

        // Reached only through the default case, which gives an empty name.
        return "";
    }

    public String getName(){
        return name;
    }
    
}
