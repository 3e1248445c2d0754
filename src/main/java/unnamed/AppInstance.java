/*
 * Marks a named app as deleted, after which ensureActive throws an IllegalStateException naming
 * it; the flag is volatile so other threads see the delete.
 */
package unnamed;

public final class AppInstance {
  public final String name;
  private volatile boolean deleted;

  public AppInstance(final String name) {
    this.name = name;
  }

  public void delete() {
    deleted = true;
  }

  public void ensureActive() {
    if (deleted) {
      throw new IllegalStateException("App " + name + " was deleted");
    }
  }
}
