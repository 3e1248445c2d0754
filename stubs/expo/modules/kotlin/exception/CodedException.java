// Stand-in for the Expo modules runtime's base exception.
package expo.modules.kotlin.exception;

public class CodedException extends Exception {
  public CodedException(final String message, final Throwable cause) {
    super(message, cause);
  }
}
