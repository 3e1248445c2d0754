/*
 * A ListenableResult that whoever holds it completes.
 */
package unnamed;

public final class SettableResult extends ListenableResult {
}
