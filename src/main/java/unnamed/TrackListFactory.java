/*
 * Builds a read-only list of n tracks from a format group and an int array.
 */
package unnamed;

public interface TrackListFactory {
  ReadOnlyList createBatch(int n, FormatGroup group, int[] array);
}
