package com.telretec.triple.feature.zenravik;

import android.content.res.Resources;

import d20.d_2;

import app.settings.linkage.LinkageConfig;

public final class ZenraVikModule implements d_2 {
   /**
    * Passes the ZenraVikResources result through d20.c_2.c before returning it.
    */
   public static LinkageConfig provideRepository(Resources resources) {
      return d20.c_2.c(ZenraVikResources.INSTANCE.provideRepository(resources));
   }
}
