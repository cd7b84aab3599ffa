/*
 * Writes eight injected services straight into fields of a BaseMapActivity, with one static setter
 * per field. No setter reads any field, so they can run in any order. Each stores its argument
 * unchanged, null included.
 */
package com.telretec.triple.view;

import permission.PermitLauncher;

import app.helper.LocationSettingsChecker;
import app.helper.PlayServiceGuard;
import app.logic.DestinationLogic;
import app.logic.GeotagLogic;
import app.logic.LocationLogic;
import app.poi.dialog.PoiDialogFactory;
import app.state.StateHolder;

import androidx.viewbinding.ViewBinding;

/**
 * Targets BaseMapActivity of any ViewBinding subtype. Each method binds its own T from the argument it is
 * given.
 */
public final class GenericActivityFieldSetter<T extends ViewBinding> {
  /**
   * The StateHolder is kept in stateHolder. The setters never touch the view binding, so T only
   * has to match the instance's own type argument.
   */
  public static <T extends ViewBinding> void injectFirstService(BaseMapActivity<T> instance,
      StateHolder firstService) {
    instance.stateHolder = firstService;
  }

  public static <T extends ViewBinding> void injectSecondService(BaseMapActivity<T> instance,
      DestinationLogic secondService) {
    instance.destinationLogic = secondService;
  }

  public static <T extends ViewBinding> void injectThirdService(BaseMapActivity<T> instance,
      GeotagLogic thirdService) {
    instance.geotagLogic = thirdService;
  }

  /**
   * The PoiDialogFactory lands in the field named fenviVexDialogFactory.
   */
  public static <T extends ViewBinding> void injectFourthService(BaseMapActivity<T> instance,
      PoiDialogFactory fourthService) {
    instance.fenviVexDialogFactory = fourthService;
  }

  public static <T extends ViewBinding> void injectFifthService(BaseMapActivity<T> instance,
      LocationSettingsChecker fifthService) {
    instance.locationSettingsChecker = fifthService;
  }

  public static <T extends ViewBinding> void injectSixthService(BaseMapActivity<T> instance,
      LocationLogic sixthService) {
    // A LocationLogic fills locationLogic, the same field name that ReviewFormActivityFieldSetter
    // fills on ReviewFormActivity.
    instance.locationLogic = sixthService;
  }

  public static <T extends ViewBinding> void injectSeventhService(BaseMapActivity<T> instance,
      PermitLauncher seventhService) {
    instance.permitLauncher = seventhService;
  }

  /**
   * The PlayServiceGuard is stored in the playServiceChecker field.
   */
  public static <T extends ViewBinding> void injectEighthService(BaseMapActivity<T> instance,
      PlayServiceGuard eighthService) {
    instance.playServiceChecker = eighthService;
  }
}
