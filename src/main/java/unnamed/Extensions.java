/*
 * Provides one shared empty instance, defaults, to pass wherever an Extensions is required.
 */
package unnamed;

public final class Extensions {
  public static final Extensions defaults = new Extensions();
}
