/*
 * How many events were dropped for one reason.
 */
package unnamed;

public final class DroppedCount {
  public final long count;
  public final DropReason reason;

  public DroppedCount(final long count, final DropReason reason) {
    this.count = count;
    this.reason = reason;
  }
}
