// Stand-in for the Expo modules runtime's sync function body, called from JavaScript through JNI.
package expo.modules.kotlin.jni;

import expo.modules.kotlin.exception.CodedException;

public interface JNIFunctionBody {
  Object invoke(Object[] args) throws CodedException;
}
