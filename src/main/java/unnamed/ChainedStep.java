/*
 * A step that maps one value directly to another value.
 */
package unnamed;

public interface ChainedStep {
  Object transform(Object o);
}
