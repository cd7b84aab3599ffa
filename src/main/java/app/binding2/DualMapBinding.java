/*
 * Abstract binding whose layout includes two ItemBaseBinding4 layouts, exposed as mapView and
 * statusView. It keeps three variables for subclasses: an edit mode state, a time zone UI model
 * and a tool action listener.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.toolbox.EditModeState;
import app.toolbox.ToolActionListener;
import app.toolbox.ToolTimeZoneUiModel;

public abstract class DualMapBinding extends ViewDataBinding {
  @NonNull
  public final ItemBaseBinding4 mapView;

  @NonNull
  public final ItemBaseBinding4 statusView;

  protected EditModeState selectorState;

  protected ToolTimeZoneUiModel selector;

  protected ToolActionListener picker;

  /**
   * Both included bindings have the same type, so the argument order alone decides which one
   * becomes mapView.
   */
  protected DualMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemBaseBinding4 mapView, ItemBaseBinding4 statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapView = mapView;
    this.statusView = statusView;
  }
}
