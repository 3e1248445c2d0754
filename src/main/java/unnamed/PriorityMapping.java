/*
 * Maps a priority to the integer the store saves, its ordinal: DEFAULT gives 0, HIGHEST gives 2.
 */
package unnamed;

public final class PriorityMapping {
  public static int toValue(final EventPriority priority) {
    return priority.ordinal();
  }
}
