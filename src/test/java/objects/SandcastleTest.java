/*
 * Tests Sandcastle's wall counting and floor loss. A new castle starts with no walls, and each
 * addWall widens one floor by one. Defense counts a plain wall once and a shell wall twice: walls
 * at 0, shell 0 and 1 give widths [2,1], height 2 and defense 1+2+1=4. looseDefense should take
 * one floor off per call until the castle is dead at defense 0.
 */
package objects;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SandcastleTest {

    @Test
    public void addWallWidensItsFloorAndCountsAShellTwice() {
        Sandcastle castle = new Sandcastle();
        castle.addWall(0, false);
        castle.addWall(0, true);
        castle.addWall(1, false);
        assertArrayEquals(new int[] { 2, 1, 0, 0, 0, 0 }, castle.getFloorwidth());
        assertEquals(2, castle.getHeight());
        assertEquals(4, castle.getDefense());
    }

    @Test
    public void looseDefenseDropsTheFloorsUntilNoneIsLeft() {
        Sandcastle castle = new Sandcastle();
        castle.addWall(0, false);
        // One extra ground wall, then one wall on every floor up to getMaxHeight, so the ground
        // floor is two walls wide.
        for (int floor = 0; floor < castle.getMaxHeight(); floor++) {
            castle.addWall(floor, false);
        }

        castle.looseDefense();
        // One loss leaves widths [1,1,1,1,1,0], with height and defense both 5.
        assertArrayEquals(new int[] { 1, 1, 1, 1, 1, 0 }, castle.getFloorwidth());
        assertEquals(5, castle.getDefense());
        assertEquals(5, castle.getHeight());

        for (int floor = 0; floor < 4; floor++) {
            castle.looseDefense();
        }
        // Four more losses leave a single floor, so the castle is still alive. The next loss
        // leaves none.
        assertTrue(castle.checkCastleIsAlive());
        castle.looseDefense();
        assertFalse(castle.checkCastleIsAlive());
        assertEquals(0, castle.getDefense());
    }
}
