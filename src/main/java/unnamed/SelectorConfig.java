/*
 * An empty configuration type for selection.
 */
package unnamed;

public final class SelectorConfig {
}
