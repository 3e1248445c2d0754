package unnamed;

public final class AnnotationSpec {
  public final Class type;

  public AnnotationSpec(final Class type) {
    this.type = type;
  }
}
