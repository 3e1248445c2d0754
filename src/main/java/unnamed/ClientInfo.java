/*
 * An empty type standing for a client; it carries no data.
 */
package unnamed;

public final class ClientInfo {
}
