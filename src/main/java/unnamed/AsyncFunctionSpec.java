/*
 * Describes an async module function: the owner name used in errors, the queue it should run on,
 * and a body that gets the arguments and a promise.
 */
package unnamed;

import expo.modules.kotlin.jni.JNIAsyncFunctionBody;

public final class AsyncFunctionSpec extends FunctionOwner {
  public final DispatchQueue queue;
  // Settles the promise itself.
  public final JNIAsyncFunctionBody body;

  public AsyncFunctionSpec(final String name, final DispatchQueue queue, final JNIAsyncFunctionBody body) {
    super(name);
    this.queue = queue;
    this.body = body;
  }
}
