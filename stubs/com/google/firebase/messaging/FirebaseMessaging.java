// Stand-in for Firebase Cloud Messaging's entry point, with the members that publishing a token reads.
package com.google.firebase.messaging;

import android.content.Context;

import unnamed.AppInstance;
import unnamed.TokenStore;

public class FirebaseMessaging {
  public final AppInstance a;
  public final Context b;
  public final Metadata i;

  public FirebaseMessaging(final AppInstance a, final Context b) {
    this.a = a;
    this.b = b;
    this.i = new Metadata(b);
  }

  public static TokenStore d(final Context context) {
    return new TokenStore(context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE));
  }

  public String e() {
    return "[DEFAULT]".equals(a.name) ? "" : a.name;
  }
}
