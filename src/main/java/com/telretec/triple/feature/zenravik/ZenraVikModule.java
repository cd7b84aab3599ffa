/*
 * Builds a LinkageConfig from Android Resources through ZenraVikResources.INSTANCE.
 */
package com.telretec.triple.feature.zenravik;

import android.content.res.Resources;


import app.settings.linkage.LinkageConfig;

public final class ZenraVikModule {
   /**
    * Passes the ZenraVikResources result through dagger.internal.Preconditions.checkNotNullFromProvides before returning it.
    */
   public static LinkageConfig provideRepository(Resources resources) {
      // If createResourceProvider returns null, checkNotNullFromProvides throws a
      // NullPointerException instead of returning null.
      return dagger.internal.Preconditions.checkNotNullFromProvides(ZenraVikResources.INSTANCE.createResourceProvider(resources));
   }
}
