/*
 * Holds nothing from the class it is given; the constructor ignores its argument.
 */
package unnamed;

public final class AnnotationSpec {
  public AnnotationSpec(final Class type) {
  }
}
