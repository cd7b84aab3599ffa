/*
 * Static setters that write injected objects straight into MediaPickerActivity fields, one field
 * each, replacing any earlier value.
 */
package com.telretec.triple.feature.localmedia;

import permission.PermitLauncher;

import app.logic.LocationLogic;
import app.logic.RegionLogic;

public final class MediaPickerFieldInjector {
   /**
    * Assigns locationLogic; the other two setters follow the same pattern for permitLauncher and
    * regionLogic.
    */
   public static void injectRequestHandler(MediaPickerActivity activity, LocationLogic locationLogic) {
      activity.locationLogic = locationLogic;
   }

   public static void injectDataSource(MediaPickerActivity activity, PermitLauncher permitLauncher) {
      activity.permitLauncher = permitLauncher;
   }

   public static void injectAnalytics(MediaPickerActivity activity, RegionLogic regionLogic) {
      activity.regionLogic = regionLogic;
   }
}
