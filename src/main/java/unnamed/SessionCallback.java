/*
 * Receives a custom command from a client together with its extras bundle.
 */
package unnamed;

import android.os.Bundle;

public interface SessionCallback {
  void onCommand(ClientInfo client, CustomCommand command, Bundle extras);
}
