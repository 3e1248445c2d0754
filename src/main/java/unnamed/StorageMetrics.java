/*
 * Wraps storage info for client metrics.
 */
package unnamed;

public final class StorageMetrics {
  public final StorageInfo info;

  public StorageMetrics(final StorageInfo info) {
    this.info = info;
  }
}
