/*
 * Describes one record property: its name, its index and the accessor that gets or sets the value
 * at that index.
 */
package unnamed;

public final class PropertyDescriptor {
  public final String name;
  public final int index;
  public final PropertyAccessor accessor;

  public PropertyDescriptor(final String name, final AnnotationSpec[] annotations, final TypeFactory type, final int index, final PropertyAccessor accessor) {
    this.name = name;
    this.index = index;
    this.accessor = accessor;
  }
}
