/*
 * The four item types; Inventory.useItem relies on this order matching the box list index.
 */
package objects;

public enum ItemElement {
    
    EMPTYBUCKET,
    FULLBUCKET,
    EMPTYSHELLBUCKET,
    FULLSHELLBUCKET
}
