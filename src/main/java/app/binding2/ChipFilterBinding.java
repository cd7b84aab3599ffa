/*
 * Declares the views of the tag-selection screen and a protected field for its
 * SelectItineraryTagViewModel; a concrete subclass receives the views through the constructor, and
 * the static inflate methods build one from the fragment_select_itinerary_tag layout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di2.AppResources.ResourceIdTable;
import com.google.android.material.chip.ChipGroup;
import com.telretec.triple.feature.itinerary.SelectItineraryTagViewModel;

public abstract class ChipFilterBinding extends ViewDataBinding {
  @NonNull
  public final ChipGroup tagGroup;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ChipGroup chipGroup;

  /**
   * Left for the concrete subclass to assign and read when it binds the screen.
   */
  protected SelectItineraryTagViewModel itineraryViewModel;

  @NonNull
  public final TextView titleText;

  /**
   * The parameter order differs from the field order (chipGroup and titleText come before
   * contentLayout), so any call must match this signature, not the declarations.
   */
  protected ChipFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, ChipGroup tagGroup, View divider, ChipGroup chipGroup,
      TextView titleText, ConstraintLayout contentLayout, TextView dateText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagGroup = tagGroup;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.dateText = dateText;
    this.toolbar = toolbar;
    this.chipGroup = chipGroup;
    this.titleText = titleText;
  }

  @Deprecated
  @NonNull
  public static ChipFilterBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // Inflates without a parent and without attaching; the cast holds only if the data binding
    // runtime maps this layout to a subclass of this type.
    return (ChipFilterBinding) ViewDataBinding.inflateInternal(inflater, com.telretec.triple.R.layout.fragment_select_itinerary_tag, null, false, component);
  }

  /**
   * Delegates with the component returned by DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  public static ChipFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}
