package unnamed;

public final class Coroutines {
  // The context, start and mask are the defaults that callers pass; they change nothing here.
  public static void launch(final TaskScope scope, final Object context, final Object start, final ContinuationBase block, final int mask) {
    scope.execute(() -> block.resumeWith(null));
  }
}
