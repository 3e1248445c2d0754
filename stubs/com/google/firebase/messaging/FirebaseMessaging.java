// Stand-in for Firebase Cloud Messaging's entry point, with the members that publishing a token reads.
package com.google.firebase.messaging;

import android.content.Context;

import unnamed.AppInstance;
import unnamed.TokenStore;

public class FirebaseMessaging {
  public final AppInstance app;
  public final Context context;
  public final Metadata metadata;

  public FirebaseMessaging(final AppInstance app, final Context context) {
    this.app = app;
    this.context = context;
    this.metadata = new Metadata(context);
  }

  public static TokenStore getStore(final Context context) {
    return new TokenStore(context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE));
  }

  public String getSubtype() {
    return "[DEFAULT]".equals(app.name) ? "" : app.name;
  }
}
