/*
 * Starts a fresh ListBuilder for a read-only list.
 */
package unnamed;

public final class ItemList {
  public static ListBuilder builder() {
    return new ListBuilder();
  }
}
