/*
 * Creates an OfflineLogic on each call, passing the Context and the application CoroutineScope
 * into its constructor.
 */
package app.logic;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

public final class ManagerFactory {
  public static OfflineLogic create(Context context,
      CoroutineScope applicationScope) {
    return new OfflineLogic(context, applicationScope);
  }
}
