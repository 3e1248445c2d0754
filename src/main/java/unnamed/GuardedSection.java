/*
 * A unit of work run through its single storeEvent method, which returns a value.
 */
package unnamed;

public interface GuardedSection {
  Object storeEvent();
}
