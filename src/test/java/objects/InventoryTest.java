/*
 * Tests Inventory's bucket handling without the GUI. Using an active empty bucket turns one into
 * its full kind, for both the plain and the shell bucket, and the item stays active while any of
 * that kind remains. Using an item with nothing active changes no count, and removing an item that
 * is absent keeps its count at 0.
 */
package objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class InventoryTest {

    @Test
    public void fillingKeepsTheBucketInHandUntilTheLastIsFilled() {
        ItemElement[][] emptyToFull = {
                { ItemElement.EMPTYBUCKET, ItemElement.FULLBUCKET },
                { ItemElement.EMPTYSHELLBUCKET, ItemElement.FULLSHELLBUCKET } };
        for (ItemElement[] kind : emptyToFull) {
            Inventory inventory = new Inventory();
            inventory.addItem(kind[0]);
            inventory.addItem(kind[0]);
            inventory.activateItem(kind[0]);

            // The first use leaves one empty bucket, so the item stays active. The second uses up
            // the last one, deactivates it and leaves 0 empty and 2 full buckets.
            inventory.useItem(null);
            assertTrue(inventory.getActive());
            inventory.useItem(null);
            assertFalse(inventory.getActive());
            assertEquals(0, inventory.countItemType(kind[0]));
            assertEquals(2, inventory.countItemType(kind[1]));
        }
    }

    @Test
    public void nothingIsUsedWithoutAnActiveItemAndNoCountGoesBelowZero() {
        Inventory inventory = new Inventory();
        inventory.addItem(ItemElement.EMPTYBUCKET);
        // No item was activated, so this use converts nothing.
        inventory.useItem(null);
        assertEquals(1, inventory.countItemType(ItemElement.EMPTYBUCKET));
        assertEquals(0, inventory.countItemType(ItemElement.FULLBUCKET));

        inventory.removeItem(ItemElement.FULLBUCKET);
        assertEquals(0, inventory.countItemType(ItemElement.FULLBUCKET));
    }
}
