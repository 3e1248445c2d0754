package unnamed;

public abstract class CornerStyle {
  public abstract void onLayoutChild(EdgePath path, float roundness, float height);
}
