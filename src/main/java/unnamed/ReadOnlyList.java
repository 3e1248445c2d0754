/*
 * A fixed-size list view over an array; AbstractList makes add and set throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractList;

public final class ReadOnlyList extends AbstractList<Object> {
  private final Object[] items;

  public ReadOnlyList(final Object[] items) {
    this.items = items;
  }

  @Override
  public Object get(final int index) {
    // An index outside 0 to size minus 1 throws ArrayIndexOutOfBoundsException.
    return items[index];
  }

  @Override
  public int size() {
    return items.length;
  }
}
