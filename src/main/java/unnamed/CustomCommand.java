/*
 * An empty type for a custom session command; it carries no data.
 */
package unnamed;

public final class CustomCommand {
}
