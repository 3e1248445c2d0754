/*
 * An empty type for the media details of a load.
 */
package unnamed;

public final class MediaLoadInfo {
}
