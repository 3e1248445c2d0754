/*
 * Base of the function specs, holding the owner name that call errors report.
 */
package unnamed;

public class FunctionOwner {
  public final String name;

  public FunctionOwner(final String name) {
    this.name = name;
  }
}
