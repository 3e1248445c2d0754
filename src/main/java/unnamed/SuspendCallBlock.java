/*
 * Runs a suspend module function call and settles its promise. The first resume calls the body,
 * which either returns a value at once or suspends and later resumes this block with the value;
 * any throwable rejects the promise with a FunctionCallException.
 */
package unnamed;

import expo.modules.kotlin.jni.PromiseImpl;

public final class SuspendCallBlock extends ContinuationBase {
  public final PromiseImpl promise;
  public final SuspendFunctionSpec spec;
  public final String name;
  public final Object[] args;
  /**
   * Set before the body runs, so a later resume takes the passed result instead of calling the
   * body again.
   */
  private boolean started;

  public SuspendCallBlock(final PromiseImpl promise, final SuspendFunctionSpec spec, final String name, final Object[] args, final ModuleRuntime runtime, final ContinuationBase completion) {
    super(completion);
    this.promise = promise;
    this.spec = spec;
    this.name = name;
    this.args = args;
  }

  // The first run calls the body; a body that suspended resumes this block later with its result.
  @Override
  public Object invokeSuspend(final Object result) {
    try {
      Object value = result;
      if (!started) {
        started = true;
        value = spec.body.callSuspend(args, this);
        if (value == SuspendResult.SUSPENDED) {
          // Leaves the promise open; resumeWith sees SUSPENDED and does not go on to the
          // completion.
          return value;
        }
      }
      promise.resolve(value);
    } catch (Throwable th) {
      promise.reject(new FunctionCallException(spec.name, name, th));
    }
    // Null is what resumeWith then passes to the completion.
    return null;
  }
}
