/*
 * Static setters that fill a PhotoPickerActivity's geotagLogic, locationLogic and permitLauncher
 * fields. Each stores its argument by type, whatever the parameter is named, and overwrites any
 * previous value.
 */
package com.telretec.triple.view;

import permission.PermitLauncher;

import app.logic.GeotagLogic;
import app.logic.LocationLogic;

public final class PhotoPickerMembersInjector {
  public static void injectPhotoPickerPresenter(PhotoPickerActivity instance,
      GeotagLogic photoPickerPresenter) {
    instance.geotagLogic = photoPickerPresenter;
  }

  public static void injectPhotoPickerAdapter(PhotoPickerActivity instance,
      LocationLogic photoPickerAdapter) {
    instance.locationLogic = photoPickerAdapter;
  }

  public static void injectPhotoPickerTracker(PhotoPickerActivity instance,
      PermitLauncher photoPickerTracker) {
    instance.permitLauncher = photoPickerTracker;
  }
}
