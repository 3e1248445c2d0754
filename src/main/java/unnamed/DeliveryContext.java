/*
 * Where events go: a backend name, optional extra bytes and a priority; EventStore matches stored
 * context rows on all three.
 */
package unnamed;

public final class DeliveryContext {
  public final String backendName;
  public final byte[] extras;
  public final EventPriority priority;

  public DeliveryContext(final String backendName, final byte[] extras, final EventPriority priority) {
    this.backendName = backendName;
    this.extras = extras;
    this.priority = priority;
  }
}
