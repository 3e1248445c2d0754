package unnamed;

// A path that starts at (0, startY) and runs through straight lines; only its start and current point are kept.
public final class EdgePath {
  public float startY;
  public float startAngle;
  public float sweepAngle;
  public float x;
  public float y;

  public void reset(final float startY, final float startAngle, final float sweepAngle) {
    this.startY = startY;
    this.startAngle = startAngle;
    this.sweepAngle = sweepAngle;
    this.x = 0;
    this.y = startY;
  }

  public void lineTo(final float x, final float y) {
    this.x = x;
    this.y = y;
  }
}
