package unnamed;

public final class SuspendCallContinuation extends ContinuationBase {
  public final ContinuationHost host;

  public boolean started;
  public Object result;
  public SuspendResult state;
  public int label;

  public SuspendCallContinuation(ContinuationHost host, ContinuationBase completion) {
    super(completion);
    this.host = host;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Stored before re-entry so it is already set when callSuspend runs with this continuation.
    this.result = result;
    // set the sign bit of the label before re-entering the host
    label |= 1 << 31;
    return this.host.callSuspend(null, this);
  }
}
