package unnamed;

// A suspending body: it returns its result, or SuspendResult.SUSPENDED after keeping the continuation to resume later.
public interface ContinuationHost {
  Object callSuspend(Object argument, ContinuationBase continuation);
}
