package unnamed;

import java.util.Map;

public final class EventBuilder {
  public String transportName;
  public long timestampMs;
  public long uptimeMs;
  public EncodedPayload payload;
  public Integer code;
  public Map<String, String> metadata;

  // The argument is a marker that callers pass; it selects nothing.
  public EventBuilder(final int marker) {
  }

  public StoredEvent build() {
    return new StoredEvent(this);
  }
}
