// Stand-in for the Expo modules runtime's wrapper of a throwable that is not a CodedException.
package expo.modules.kotlin.exception;

public class UnexpectedException extends CodedException {
  public UnexpectedException(final Throwable cause) {
    super(String.valueOf(cause), cause);
  }
}
