/*
 * Reads and writes a record's property chosen by index.
 */
package unnamed;

public interface PropertyAccessor {
  Object __pika$PropertyGet(Object record, int index);

  void __pika$PropertySet(Object record, int index, Object value);
}
