/*
 * Subclasses write a corner outline into an EdgePath for a roundness and height.
 */
package unnamed;

public abstract class CornerStyle {
  public abstract void getCornerPath(EdgePath path, float roundness, float height);
}
