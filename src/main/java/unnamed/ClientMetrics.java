/*
 * An immutable bundle for one metrics report: the time window it covers, dropped counts per log
 * source, storage usage and a label.
 */
package unnamed;

import java.util.List;

public final class ClientMetrics {
  public final TimeWindow window;
  public final List<SourceMetrics> sourceMetrics;
  public final StorageMetrics storageMetrics;
  public final String label;

  public ClientMetrics(final TimeWindow window, final List<SourceMetrics> sourceMetrics, final StorageMetrics storageMetrics, final String label) {
    this.window = window;
    this.sourceMetrics = sourceMetrics;
    this.storageMetrics = storageMetrics;
    this.label = label;
  }
}
