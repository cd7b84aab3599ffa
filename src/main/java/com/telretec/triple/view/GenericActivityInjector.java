/*
 * Stores a ConfigValues in the tripleConfig field of a RegularActivity, whatever ScreenBinding
 * type that activity uses.
 */
package com.telretec.triple.view;

import app.binding2.ScreenBinding;
import app.logic.ConfigValues;

public final class GenericActivityInjector<T extends ScreenBinding> {

  public static <T extends ScreenBinding> void setField(RegularActivity<T> targetActivity,
      ConfigValues field) {
    targetActivity.tripleConfig = field;
  }
}
