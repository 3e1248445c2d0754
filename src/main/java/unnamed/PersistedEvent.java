/*
 * An event read back from the store, with its row id and the delivery context it belongs to.
 */
package unnamed;

public final class PersistedEvent {
  public final long id;
  public final DeliveryContext context;
  public final StoredEvent event;

  public PersistedEvent(final long id, final DeliveryContext context, final StoredEvent event) {
    this.id = id;
    this.context = context;
    this.event = event;
  }
}
