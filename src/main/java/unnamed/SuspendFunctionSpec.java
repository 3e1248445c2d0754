/*
 * Describes a suspend module function: owner name, queue and a body that may suspend.
 */
package unnamed;

public final class SuspendFunctionSpec extends FunctionOwner {
  public final DispatchQueue queue;
  public final ContinuationHost body;

  public SuspendFunctionSpec(final String name, final DispatchQueue queue, final ContinuationHost body) {
    super(name);
    this.queue = queue;
    this.body = body;
  }
}
