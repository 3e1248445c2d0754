/*
 * Dropped-event counts for one log source, one entry per drop reason.
 */
package unnamed;

import java.util.List;

public final class SourceMetrics {
  public final String logSource;
  public final List<DroppedCount> counts;

  public SourceMetrics(final String logSource, final List<DroppedCount> counts) {
    this.logSource = logSource;
    this.counts = counts;
  }
}
