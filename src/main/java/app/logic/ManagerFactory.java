package app.logic;

import android.content.Context;

import d20.d_2;
import e70.p0_2;

public final class ManagerFactory implements d_2 {
  /**
   * Passes context and applicationScope to the constructor in that order. ManagerInjector sets the
   * other fields.
   */
  public static OfflineLogic create(Context context,
      p0_2 applicationScope) {
    return new OfflineLogic(context, applicationScope);
  }
}
