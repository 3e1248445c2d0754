// Stand-in for the Expo modules runtime's promise, the JavaScript side's; the caller waits on the future.
package expo.modules.kotlin.jni;

import expo.modules.kotlin.exception.CodedException;

import java.util.concurrent.CompletableFuture;

public class PromiseImpl extends CompletableFuture<Object> {
  public void resolve(final Object value) {
    complete(value);
  }

  public void reject(final CodedException error) {
    completeExceptionally(error);
  }
}
