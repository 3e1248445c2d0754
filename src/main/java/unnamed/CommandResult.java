/*
 * Wraps the integer result code of a command.
 */
package unnamed;

public final class CommandResult {
  public final int code;

  public CommandResult(final int code) {
    this.code = code;
  }
}
