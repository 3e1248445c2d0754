/*
 * Identifies one track by renderer index and track index, with its support level.
 */
package unnamed;

public final class TrackEntry {
  public final int rendererIndex;
  public final int trackIndex;
  public final int support;

  public TrackEntry(final int rendererIndex, final FormatGroup group, final int trackIndex, final SelectorConfig config, final int support, final String bucketName, final String eventKey) {
    this.rendererIndex = rendererIndex;
    this.trackIndex = trackIndex;
    this.support = support;
  }
}
