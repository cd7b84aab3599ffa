/*
 * isEnabled is hard-coded to return true and reads no state.
 */
package com.telretec.triple.feature.localmedia;

public final class MediaPickerFeatureFlags {
   public static boolean isEnabled() {
      return true;
   }
}
