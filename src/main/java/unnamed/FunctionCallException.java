package unnamed;

import expo.modules.kotlin.exception.CodedException;
import expo.modules.kotlin.exception.UnexpectedException;

public final class FunctionCallException extends CodedException {
  // A cause that is not a CodedException is wrapped in an UnexpectedException.
  public FunctionCallException(final String owner, final String name, final Throwable cause) {
    super("Call to function '" + owner + "." + name + "' has been rejected", cause instanceof CodedException ? cause : new UnexpectedException(cause));
  }
}
