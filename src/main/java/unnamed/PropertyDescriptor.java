package unnamed;

public final class PropertyDescriptor {
  public final String name;
  public final AnnotationSpec[] annotations;
  public final TypeFactory type;
  public final int index;
  public final PropertyAccessor accessor;

  public PropertyDescriptor(final String name, final AnnotationSpec[] annotations, final TypeFactory type, final int index, final PropertyAccessor accessor) {
    this.name = name;
    this.annotations = annotations;
    this.type = type;
    this.index = index;
    this.accessor = accessor;
  }
}
