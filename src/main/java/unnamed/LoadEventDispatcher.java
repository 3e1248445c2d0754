/*
 * Holds the source object passed along with load events.
 */
package unnamed;

public final class LoadEventDispatcher {
  public final Object eventSource;

  public LoadEventDispatcher(final Object eventSource) {
    this.eventSource = eventSource;
  }
}
