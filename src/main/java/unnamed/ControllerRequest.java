/*
 * A request run against a client with a list of items.
 */
package unnamed;

import java.util.List;

public interface ControllerRequest {
  void run(ClientInfo client, List items);
}
