/*
 * Abstract data binding for the activity_flight_schedule_detail layout. It exposes the toolbar,
 * close button, background, label texts, containers, divider and layout barrier as public final
 * fields and holds one FlightScheduleItem variable. A subclass supplies the views to the protected
 * constructor. The static inflate methods inflate the layout through
 * ViewDataBinding.inflateInternal and cast the result.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di2.ResourceIdTable;
import app.flight.FlightScheduleItem;

import com.telretec.triple.view.widget.DividerView;

public abstract class ToolbarLayoutBinding2 extends ViewDataBinding {

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final TextView bottomLabel;

  @NonNull
  public final TextView centerLabel;

  @NonNull
  public final DividerView divider;

  @NonNull
  public final TextView durationLabel;

  @NonNull
  public final TextView arrivalLabel;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final TextView leftLabel;

  @NonNull
  public final View background;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final TextView rightLabel;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Bound item variable. It is null until a subclass assigns it; no setter is declared here.
   */
  protected FlightScheduleItem item;

  /**
   * Views arrive in a different order from the field declarations, and each one is stored under
   * the field of the same name. _localFieldCount sizes the base class's table of observed fields.
   */
  protected ToolbarLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout leftContainer, TextView leftLabel, LinearLayout rightContainer,
      TextView rightLabel, Barrier barrier, TextView centerLabel, LinearLayout bottomContainer,
      TextView bottomLabel, DividerView divider, TextView durationLabel, TextView arrivalLabel,
      TextView statusLabel, FrameLayout frameContainer, View background, ImageButton closeButton,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftContainer = leftContainer;
    this.leftLabel = leftLabel;
    this.rightContainer = rightContainer;
    this.rightLabel = rightLabel;
    this.barrier = barrier;
    this.centerLabel = centerLabel;
    this.bottomContainer = bottomContainer;
    this.bottomLabel = bottomLabel;
    this.divider = divider;
    this.durationLabel = durationLabel;
    this.arrivalLabel = arrivalLabel;
    this.statusLabel = statusLabel;
    this.frameContainer = frameContainer;
    this.background = background;
    this.closeButton = closeButton;
    this.toolbar = toolbar;
  }

  /**
   * Inflates without a parent, using the default binding component, so the caller must attach the
   * root view itself.
   */
  @NonNull
  public static ToolbarLayoutBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolbarLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
      Object _bindingComponent) {
    // The cast fails with a ClassCastException if the layout resolves to a binding of another
    // type.
    return (ToolbarLayoutBinding2) ViewDataBinding.inflateInternal(inflater, ResourceIdTable.activity_flight_schedule_detail, null, false, _bindingComponent);
  }
}
