/*
 * Names the encoding of a payload's bytes.
 */
package unnamed;

public final class PayloadEncoding {
  public final String name;

  public PayloadEncoding(final String name) {
    this.name = name;
  }
}
