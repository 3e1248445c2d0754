/*
 * Holds only a length.
 */
package unnamed;

public final class FormatGroup {
  public final int length;

  public FormatGroup(final int length) {
    this.length = length;
  }
}
