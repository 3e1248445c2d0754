// Stand-in for Firebase Cloud Messaging's app metadata.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.pm.PackageManager;

public class Metadata {
  private final Context context;

  public Metadata(final Context context) {
    this.context = context;
  }

  // The app's version code, or null when the package manager does not know the app.
  public String getAppVersionCode() {
    try {
      return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    }
  }
}
