/*
 * Sends broadcasts limited to this app by setting the app's own package on each intent before
 * sending it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class IntentDispatcher {
  public final Context context;

  public IntentDispatcher(final Context context) {
    this.context = context;
  }

  // Broadcasts within the app only.
  public void dispatch(final Intent intent) {
    // setPackage alters the passed intent itself.
    context.sendBroadcast(intent.setPackage(context.getPackageName()));
  }
}
