package unnamed;

public final class AsyncCallBlock extends ContinuationBase {
  public final AsyncCall call;

  // kind tells the default queue (0) from the main one (1); the scope already runs the block in the right place.
  public AsyncCallBlock(final AsyncCall call, final ContinuationBase completion, final int kind) {
    super(completion);
    this.call = call;
  }

  @Override
  public Object invokeSuspend(final Object result) {
    call.run();
    return null;
  }
}
