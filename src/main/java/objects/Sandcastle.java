/*
 * Model of the castle as up to six floors, each with a wall count in floorwidth, plus a count of
 * non-empty floors (height) and a defense score. addWall widens a floor and raises defense, by two
 * points for a shell wall. looseDefense handles a wave: it removes the bottom floor's walls from
 * defense and shifts every floor down by one.
 */
package objects;

public class Sandcastle {
    
    private int[] floorwidth;
    private int height;
    private int currentFloor;
    private int defense;
    private int MAXHEIGHT = 6;

    public Sandcastle(){

        floorwidth = new int[MAXHEIGHT];
        for(int f=0; f<MAXHEIGHT;f++){
            floorwidth[f]=0;
        }
        height = 0;
        currentFloor = 0;

        defense = 0;
    }

    public void addWall(int floor, boolean withShell){
        // Once height equals the number of floors, no wall is added anywhere, even on a floor that
        // already has walls.
        if(height == floorwidth.length){
            return;
        }

        // defense erhöhen, mit Muschel doppelt
        defense ++;
        if(withShell){ defense ++; }
        
        if(floorwidth[floor] == 0){
            height++; // nur steigern, wenn Ebene leer war
        }

        // Breite um 1 erhöhen
        floorwidth[floor]++;
        
    }

    // Methode, um Waterwave zu handeln
    public void looseDefense(){
        // Example: floors [3,2,0,...] with defense 5 give defense 2 and floors [2,0,...], and
        // height drops by one.
        defense -= floorwidth[0]; // Breite der untersten Ebene verlieren
            
        // Ebenen um eins nach unten verschieben
        for(int f=0; f<(MAXHEIGHT-1); f++){
            floorwidth[f]=floorwidth[f+1];
        }
        floorwidth[MAXHEIGHT-1] = 0;

        if(height > 0){
            height --;
        }
        if(currentFloor > 0){
            currentFloor --;
        }
    }

    //Castle überprüfen, ob Schloss noch Türme hat o:
    public boolean checkCastleIsAlive(){
        if(height <= 0){
            return false;
        }
        return true;
    }

    /**
     * Returns the array itself, so writes by a caller change the castle.
     */
    public int[] getFloorwidth() {
        return floorwidth;
    }

    public int getHeight() {
        return height;
    }

    public int getCurrentFloor() {
        return currentFloor;
    }

    public int getDefense(){
        return defense;
    }

    public void print(){
        
        for(int f=0;f<height;f++){
            System.out.print("Floor(" + f + "):");

            if(floorwidth[f]>0){
                for(int w=0;w<floorwidth[f];w++){
                    System.out.print("W"+w+" ");
                }
            }
            System.out.println(""); // Zeilenumbruch

        }
    }
    
    public int getMaxHeight(){
        return MAXHEIGHT;
    }
}
