/*
 * Accepts one item and returns nothing.
 */
package unnamed;

public interface ItemConsumer {
  void accept(Object t);
}
