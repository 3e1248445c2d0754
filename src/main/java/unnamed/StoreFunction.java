/*
 * Work run inside a store transaction; it receives the database and returns a result.
 */
package unnamed;

public interface StoreFunction {
  Object transform(Object o);
}
