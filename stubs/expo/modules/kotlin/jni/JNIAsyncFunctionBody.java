// Stand-in for the Expo modules runtime's async function body, called from JavaScript through JNI.
package expo.modules.kotlin.jni;

public interface JNIAsyncFunctionBody {
  void invoke(Object[] args, PromiseImpl promise);
}
