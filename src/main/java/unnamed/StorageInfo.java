/*
 * Storage use in bytes, with the maximum allowed.
 */
package unnamed;

public final class StorageInfo {
  public final long usedBytes;
  public final long maxBytes;

  public StorageInfo(final long usedBytes, final long maxBytes) {
    this.usedBytes = usedBytes;
    this.maxBytes = maxBytes;
  }
}
