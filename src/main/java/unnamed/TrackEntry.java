package unnamed;

public final class TrackEntry {
  public final int rendererIndex;
  public final FormatGroup group;
  public final int trackIndex;
  public final SelectorConfig config;
  public final int support;
  public final String bucketName;
  public final String eventKey;

  public TrackEntry(final int rendererIndex, final FormatGroup group, final int trackIndex, final SelectorConfig config, final int support, final String bucketName, final String eventKey) {
    this.rendererIndex = rendererIndex;
    this.group = group;
    this.trackIndex = trackIndex;
    this.config = config;
    this.support = support;
    this.bucketName = bucketName;
    this.eventKey = eventKey;
  }
}
