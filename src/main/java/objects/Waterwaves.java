/*
 * Wave counter whose strength starts at 0 and rises by one with each nextWave call.
 */
package objects;

public class Waterwaves {
    
    private int strength;

    public Waterwaves(){
        strength = 0;
    }

    public void nextWave(){
        strength++;
    }

    public int getStrength(){
        return strength;
    }

}
