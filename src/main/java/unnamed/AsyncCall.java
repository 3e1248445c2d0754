/*
 * Runs one async module call: run hands the arguments and promise to the spec's body, and a
 * throwable from the body instead rejects the promise with a FunctionCallException naming the spec
 * and the function.
 */
package unnamed;

import expo.modules.kotlin.jni.PromiseImpl;

public final class AsyncCall {
  public final PromiseImpl promise;
  public final AsyncFunctionSpec spec;
  public final String name;
  public final Object[] args;

  public AsyncCall(final PromiseImpl promise, final AsyncFunctionSpec spec, final String name, final Object[] args, final ModuleRuntime runtime) {
    this.promise = promise;
    this.spec = spec;
    this.name = name;
    this.args = args;
  }

  public void run() {
    try {
      spec.body.invoke(args, promise);
    } catch (Throwable th) {
      promise.reject(new FunctionCallException(spec.name, name, th));
    }
  }
}
