/*
 * Captures a controller request with its client and items, so the call can be handed to an
 * executor or handler and run later.
 */
package unnamed;

import java.util.List;

public final class SessionRunnable implements Runnable {
  public final ControllerRequest request;
  public final ClientInfo client;
  public final List items;

  public SessionRunnable(final SessionImpl session, final ControllerRequest request, final ClientInfo client, final List items, final int kind) {
    this.request = request;
    this.client = client;
    this.items = items;
  }

  @Override
  public void run() {
    request.run(client, items);
  }
}
