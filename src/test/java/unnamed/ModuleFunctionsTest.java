/*
 * Checks how module functions are called under Robolectric: async and suspend calls settle a
 * promise on their queue, sync calls return their value, and each kind of failure reaches the
 * caller as a FunctionCallException. The tests expect default-queue work to run on a thread
 * without a looper and main-queue work to wait until the main looper is idled.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import expo.modules.kotlin.exception.CodedException;
import expo.modules.kotlin.exception.UnexpectedException;
import expo.modules.kotlin.jni.JNIFunctionBody;
import expo.modules.kotlin.jni.PromiseImpl;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModuleFunctionsTest {
  /**
   * One runtime shared by every call in a test.
   */
  private final ModuleRuntime runtime = new ModuleRuntime();

  private PromiseImpl call(final FunctionOwner spec, final int kind, final Object... args) {
    final PromiseImpl promise = new PromiseImpl();
    // Calls the function add on the spec with a fresh promise and returns the promise to wait on;
    // the tests pass kind 0 for async specs and 1 for suspend specs, and hold the test object only
    // weakly.
    new TaskDispatcher(new WeakReference<>(this), "add", spec, runtime, kind).invoke(args, promise);
    return promise;
  }

  private Object sync(final TypeFactory type, final JNIFunctionBody body, final Object... args) throws CodedException {
    // Sync calls use kind 0 and return the value directly, throwing on failure.
    return new TaskDispatcher(new WeakReference<>(this), "add", new SyncFunctionSpec("Math", type, body), runtime, 0).invoke(args);
  }

  @Test
  public void asyncFunctionRunsOnItsQueue() throws Exception {
    // The body gives the sum only on a thread with no looper, so a result of 5 shows the default
    // queue ran it off the main looper.
    final AsyncFunctionSpec background = new AsyncFunctionSpec("Math", DispatchQueue.DEFAULT,
        (args, promise) -> promise.resolve(Looper.myLooper() == null ? (int) args[0] + (int) args[1] : "main"));
    // get waits up to 5 seconds for the background thread to resolve the promise.
    assertEquals(5, call(background, 0, 2, 3).get(5, TimeUnit.SECONDS));
    final AsyncFunctionSpec main = new AsyncFunctionSpec("Math", DispatchQueue.MAIN,
        (args, promise) -> promise.resolve(Looper.myLooper() == Looper.getMainLooper() ? (int) args[0] * (int) args[1] : "other"));
    final PromiseImpl promise = call(main, 0, 2, 3);
    // A main-queue call stays pending until the main looper runs its posted work.
    assertFalse(promise.isDone());
    shadowOf(Looper.getMainLooper()).idle();
    // 6 is 2 times 3, computed only when the body ran on the main looper.
    assertEquals(6, promise.getNow(null));
  }

  @Test
  public void suspendFunctionResolvesAtOnceOrWhenResumed() {
    // A body that returns at once resolves with 2 + 3 = 5; the arguments reach it as an Object
    // array.
    final PromiseImpl direct = call(new SuspendFunctionSpec("Math", DispatchQueue.MAIN,
        (args, continuation) -> (int) ((Object[]) args)[0] + (int) ((Object[]) args)[1]), 1, 2, 3);
    // Holds the wrapper around the continuation the suspending body receives, so the test can
    // resume it.
    final SuspendCallContinuation[] kept = new SuspendCallContinuation[1];
    final PromiseImpl later = call(new SuspendFunctionSpec("Math", DispatchQueue.MAIN, new ContinuationHost() {
      @Override
      public Object callSuspend(final Object argument, final ContinuationBase continuation) {
        if (continuation instanceof SuspendCallContinuation) {
          // The test expects resuming the wrapper to call this body again with the wrapper, whose
          // result then holds the resumed value: 4 gives 40.
          return (int) ((SuspendCallContinuation) continuation).result * 10;
        }
        // First call: keeps a wrapper around the given continuation and suspends, leaving the
        // promise open.
        kept[0] = new SuspendCallContinuation(this, continuation);
        return SuspendResult.SUSPENDED;
      }
    }), 1, 2, 3);
    // Runs both launches queued on the main looper.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(5, direct.getNow(null));
    assertFalse(later.isDone());
    // Resuming with 4 should resolve the pending promise with 40.
    kept[0].resumeWith(4);
    assertEquals(40, later.getNow(null));
  }

  @Test
  public void syncFunctionReturnsItsDeclaredType() throws Exception {
    // 6 times 7 gives 42, which passes the int type check.
    assertEquals(42, sync(TypeFactory.intType, args -> (int) args[0] * (int) args[1], 6, 7));
  }

  @Test
  public void failuresReachTheCallerAsFunctionCallExceptions() throws Exception {
    final IllegalStateException boom = new IllegalStateException("boom");
    // A plain exception arrives wrapped twice: FunctionCallException, then UnexpectedException,
    // then the original.
    final FunctionCallException thrown = assertThrows(FunctionCallException.class, () -> sync(TypeFactory.intType, args -> { throw boom; }));
    // The message names owner and function together as Math.add.
    assertTrue(thrown.getMessage().contains("Math.add"));
    assertTrue(thrown.getCause() instanceof UnexpectedException);
    assertSame(boom, thrown.getCause().getCause());
    final CodedException coded = new CodedException("coded", null);
    // A CodedException becomes the cause itself, with no UnexpectedException between.
    assertSame(coded, assertThrows(FunctionCallException.class, () -> sync(TypeFactory.intType, args -> { throw coded; })).getCause());
    // Null fails the non-nullable int type and still surfaces as a FunctionCallException.
    assertThrows(FunctionCallException.class, () -> sync(TypeFactory.intType, args -> null));
    // A String fails the int cast the same way.
    assertThrows(FunctionCallException.class, () -> sync(TypeFactory.intType, args -> "7"));
    // A nullable String type lets null through as the result.
    assertEquals(null, sync(TypeFactory.typeOf(String.class, true, null), args -> null));

    // Failing async and suspend bodies reject their promises instead of throwing at the call.
    final PromiseImpl async = call(new AsyncFunctionSpec("Math", DispatchQueue.MAIN, (args, promise) -> { throw boom; }), 0);
    final PromiseImpl suspend = call(new SuspendFunctionSpec("Math", DispatchQueue.MAIN, (args, continuation) -> { throw boom; }), 1);
    shadowOf(Looper.getMainLooper()).idle();
    for (final PromiseImpl promise : new PromiseImpl[] { async, suspend }) {
      // get wraps the rejection in ExecutionException, so the original sits below
      // FunctionCallException and UnexpectedException.
      final ExecutionException failure = assertThrows(ExecutionException.class, promise::get);
      assertTrue(failure.getCause() instanceof FunctionCallException);
      assertSame(boom, failure.getCause().getCause().getCause());
    }
    // A spec with no queue fails at call time with IllegalStateException rather than through the
    // promise.
    assertThrows(IllegalStateException.class, () -> call(new AsyncFunctionSpec("Math", null, (args, promise) -> { }), 0));
  }
}
