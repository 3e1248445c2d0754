/*
 * Pairs the event store with the work scheduler that is asked to schedule delivery for a context.
 */
package unnamed;

public final class EventScheduler {
  public final EventStore eventStore;
  public final WorkScheduler workScheduler;

  public EventScheduler(final EventStore eventStore, final WorkScheduler workScheduler) {
    this.eventStore = eventStore;
    this.workScheduler = workScheduler;
  }
}
