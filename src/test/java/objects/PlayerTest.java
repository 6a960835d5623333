/*
 * Checks that buyItem charges and delivers only when the player has enough pearls. A shell bucket
 * is refused with 4 pearls and bought with 5, which leaves 0, so its price is 5.
 */
package objects;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PlayerTest {

    @Test
    public void buyItemRefusesWhenThePearlsAreTooFew() {
        Player player = new Player("");
        Item shellBucket = new Item(ItemElement.EMPTYSHELLBUCKET);
        player.changePearlsCount(4);
        player.buyItem(shellBucket);
        assertEquals(4, player.getPearlsCount());
        assertEquals(0, player.getInventory().countItemType(ItemElement.EMPTYSHELLBUCKET));

        player.changePearlsCount(1);
        player.buyItem(shellBucket);
        assertEquals(0, player.getPearlsCount());
        assertEquals(1, player.getInventory().countItemType(ItemElement.EMPTYSHELLBUCKET));

        // With 0 pearls, buying a full shell bucket leaves the balance at 0.
        player.buyItem(new Item(ItemElement.FULLSHELLBUCKET));
        assertEquals(0, player.getPearlsCount());
    }
}
