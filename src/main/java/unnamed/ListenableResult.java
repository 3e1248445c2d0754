/*
 * A CompletableFuture of Object used as a result that completes later.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

public class ListenableResult extends CompletableFuture<Object> {
}
