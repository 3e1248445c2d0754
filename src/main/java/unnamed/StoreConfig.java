/*
 * Size limits of the event store, in bytes.
 */
package unnamed;

public final class StoreConfig {
  /**
   * 10 MiB of storage and 80 KiB per blob: 10485760 and 81920 bytes.
   */
  public static final StoreConfig DEFAULT = new StoreConfig(10 * 1024 * 1024, 80 * 1024);

  public final long maxStorageBytes;
  public final int maxBlobBytes;

  public StoreConfig(final long maxStorageBytes, final int maxBlobBytes) {
    this.maxStorageBytes = maxStorageBytes;
    this.maxBlobBytes = maxBlobBytes;
  }
}
