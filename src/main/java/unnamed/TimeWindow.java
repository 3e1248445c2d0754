/*
 * A span between a start and an end time.
 */
package unnamed;

public final class TimeWindow {
  public final long start;
  public final long end;

  public TimeWindow(final long start, final long end) {
    this.start = start;
    this.end = end;
  }
}
