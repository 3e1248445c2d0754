package unnamed;

// A task that has already completed with its result.
public final class ResultTask {
  public final Object result;

  public ResultTask(final Object result) {
    this.result = result;
  }
}
