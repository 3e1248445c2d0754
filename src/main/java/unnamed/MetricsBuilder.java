/*
 * Mutable holder for the parts of a ClientMetrics, with the source list starting empty.
 */
package unnamed;

import java.util.ArrayList;

public final class MetricsBuilder {
  public final ArrayList<SourceMetrics> sourceMetrics = new ArrayList<>();
  public TimeWindow window;
  public StorageMetrics storageMetrics;
  public String label;
}
