/*
 * An immutable event copied field by field from an EventBuilder: transport name, wall and uptime
 * stamps, payload, optional code and metadata. Later changes to the builder's fields don't affect
 * it, though the payload and metadata objects themselves are shared.
 */
package unnamed;

import java.util.Map;

public final class StoredEvent {
  public final String transportName;
  public final long timestampMs;
  public final long uptimeMs;
  public final EncodedPayload payload;
  public final Integer code;
  public final Map<String, String> metadata;

  public StoredEvent(final EventBuilder builder) {
    this.transportName = builder.transportName;
    this.timestampMs = builder.timestampMs;
    this.uptimeMs = builder.uptimeMs;
    this.payload = builder.payload;
    this.code = builder.code;
    this.metadata = builder.metadata;
  }
}
