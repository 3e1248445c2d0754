package unnamed;

public final class RecordClassDescriptor {
  public final Class type;
  public final AnnotationSpec[] annotations;
  public final PropertyDescriptor[] properties;
  public final Extensions extensions;

  public RecordClassDescriptor(final Class type, final AnnotationSpec[] annotations, final PropertyDescriptor[] properties, final Extensions extensions) {
    this.type = type;
    this.annotations = annotations;
    this.properties = properties;
    this.extensions = extensions;
  }
}
