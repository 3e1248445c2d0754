package unnamed;

// Like TaskDispatcher, holds three captured values and runs the operation that kind picks.
public final class TaskRunnable implements Runnable {
  public final Object source;
  public final Object target;
  public final Object argument;
  public final int kind;

  public TaskRunnable(final Object source, final Object target, final Object argument, final int kind) {
    this.source = source;
    this.target = target;
    this.argument = argument;
    this.kind = kind;
  }

  @Override
  public void run() {
    switch (kind) {
      case 13:
        ((PlayerRequest) target).run((SessionResult) argument);
        return;
      default:
        // 18: runs the task, then completes the future with the result.
        ((SessionTask) target).run();
        ((SettableResult) source).complete(argument);
    }
  }
}
