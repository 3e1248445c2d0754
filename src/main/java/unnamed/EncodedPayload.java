/*
 * Payload bytes paired with the encoding that names their format.
 */
package unnamed;

public final class EncodedPayload {
  public final PayloadEncoding encoding;
  public final byte[] bytes;

  public EncodedPayload(final PayloadEncoding encoding, final byte[] bytes) {
    this.encoding = encoding;
    this.bytes = bytes;
  }
}
