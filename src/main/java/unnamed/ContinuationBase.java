/*
 * Base of a chain of continuation steps, where resumeWith runs this step and hands its outcome on
 * to the completion step.
 */
package unnamed;

public abstract class ContinuationBase {
  public final ContinuationBase completion;

  public ContinuationBase(final ContinuationBase completion) {
    this.completion = completion;
  }

  public abstract Object invokeSuspend(Object result);

  public void resumeWith(final Object result) {
    final Object outcome = invokeSuspend(result);
    // A SUSPENDED outcome stops the chain here until the step is resumed later; a null completion
    // ends the chain.
    if (outcome != SuspendResult.SUSPENDED && completion != null) {
      completion.resumeWith(outcome);
    }
  }
}
