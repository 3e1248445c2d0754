/*
 * Collects items in order and builds a ReadOnlyList over a copied array, so items added after
 * build don't show up in lists already built.
 */
package unnamed;

import java.util.ArrayList;

public final class ListBuilder {
  private final ArrayList<Object> items = new ArrayList<>();

  public ListBuilder add(final Object item) {
    items.add(item);
    return this;
  }

  public ReadOnlyList build() {
    return new ReadOnlyList(items.toArray());
  }
}
