/*
 * Describes a record class through its property descriptors, kept as the array given.
 */
package unnamed;

public final class RecordClassDescriptor {
  public final PropertyDescriptor[] properties;

  public RecordClassDescriptor(final Class type, final AnnotationSpec[] annotations, final PropertyDescriptor[] properties, final Extensions extensions) {
    this.properties = properties;
  }
}
