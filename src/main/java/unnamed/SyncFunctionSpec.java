/*
 * Describes a synchronous module function: owner name, declared return type and a body; call runs
 * the body and returns its value as is.
 */
package unnamed;

import expo.modules.kotlin.exception.CodedException;
import expo.modules.kotlin.jni.JNIFunctionBody;

public final class SyncFunctionSpec extends FunctionOwner {
  public final TypeFactory returnType;
  public final JNIFunctionBody body;

  public SyncFunctionSpec(final String name, final TypeFactory returnType, final JNIFunctionBody body) {
    super(name);
    this.returnType = returnType;
    this.body = body;
  }

  public Object call(final Object[] args, final ModuleRuntime runtime) throws CodedException {
    // The runtime is not consulted here, and the value is not checked against returnType here.
    return body.invoke(args);
  }
}
