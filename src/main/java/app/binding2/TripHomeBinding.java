/*
 * Data binding for the trip home screen: a CoordinatorLayout root, a content FrameLayout, many
 * header views passed to VideoHeaderBinding, and an included bottom-sheet layout bound as a
 * TripHomeBinding2. Three variables arrive through setVariable or typed setters, each setting a
 * dirty bit: a count observable, a selected index and a view model. The count observable is also
 * registered, so a change to its value sets its bit again. executeBindings hands changed values to
 * the included binding, sets the content frame's top padding from the count, and then runs the
 * included binding. invalidateAll, hasPendingBindings and setLifecycleOwner all forward to the
 * included binding.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.ViewBindingAdapter;
import com.telretec.triple.feature.triphome.TripHomeViewModel;
import com.telretec.triple.view.widget.UrlVideoView;
import res.R;

public class TripHomeBinding extends VideoHeaderBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = new IncludedLayouts(17);

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The include sits under slot 0, the root, and its binding is built from
    // layout_trip_home_bottom_sheet into slot 2.
    sIncludes.setIncludes(0, new String[] { "layout_trip_home_bottom_sheet" }, new int[] { 2 },
        new int[] { R.layout.layout_trip_home_bottom_sheet });
    sViewsWithIds.put(R.id.video_view, 3);
    sViewsWithIds.put(R.id.header_image, 4);
    sViewsWithIds.put(R.id.overlay_image, 5);
    sViewsWithIds.put(R.id.info_layout, 6);
    sViewsWithIds.put(R.id.title_image, 7);
    sViewsWithIds.put(R.id.cover_frame, 8);
    sViewsWithIds.put(R.id.cover_image, 9);
    sViewsWithIds.put(R.id.toolbar, 10);
    sViewsWithIds.put(R.id.icon_frame, 11);
    sViewsWithIds.put(R.id.icon_image, 12);
    sViewsWithIds.put(R.id.action_button, 13);
    sViewsWithIds.put(R.id.more_button, 14);
    sViewsWithIds.put(R.id.title_layout, 15);
    sViewsWithIds.put(R.id.selected_text, 16);
  }

  // views
  @NonNull
  private final FrameLayout contentFrame;

  public TripHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private TripHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 2: slot 0 observes the count observable and slot 1 the included binding,
    // matching the cases in onFieldChange.
    super(bindingComponent, root, 2, //
        (ImageView) bindings[4]
        , //
        (TripHomeBinding2) bindings[2]
        , //
        (ImageView) bindings[9]
        , (FrameLayout) bindings[8]
        , //
        (LinearLayout) bindings[6]
        , //
        (ImageView) bindings[5]
        , //
        (ImageButton) bindings[13]
        , //
        (ImageView) bindings[12]
        , //
        (FrameLayout) bindings[11]
        , //
        (CoordinatorLayout) bindings[0]
        , //
        (ImageButton) bindings[14]
        , //
        (ImageView) bindings[7]
        , //
        (TextView) bindings[16]
        , //
        (LinearLayout) bindings[15]
        , //
        (Toolbar) bindings[10]
        , //
        (UrlVideoView) bindings[3]
    );
    // Registering the included binding as contained routes its rebind requests through this
    // binding.
    setContainedBinding(this.includedHeader);
    this.contentFrame = (FrameLayout) bindings[1];
    this.contentFrame.setTag(null);
    this.coordinatorRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x10 is the full-refresh bit, and every mask in executeBindings includes it, so one
      // pass applies all three variables.
      mDirtyFlags = 0x10L;
    }
    // The included binding is invalidated too; otherwise its own views would keep their old values
    // after a full refresh.
    includedHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included binding counts as pending here even when this binding's own
    // flags are clear.
    if (includedHeader.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@NonNull LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includedHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    case 0:
      // Slot 0 is the count observable registered in setCountObservable.
      return onCountChanged((ObservableField<Integer>) object, fieldId);
    case 1:
      return onBottomSheetChanged((TripHomeBinding2) object, fieldId);
    }
    return false;
  }

  private boolean onCountChanged(ObservableField<Integer> CountObservable, int fieldId) {
    // fieldId 0 means the whole observable changed; only then is bit 0x1 set and true returned, so
    // a rebind follows.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onBottomSheetChanged(TripHomeBinding2 BottomSheet, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        // Bit 0x2 marks a change in the included binding. No mask in executeBindings tests it, but
        // it keeps hasPendingBindings true until the next pass, which always runs the included
        // binding.
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Ids 84, 5 and 101 route to the three setters; any other id returns false.
    if (84 == variableId) {
      setCountObservable((ObservableField<Integer>) variable);
    } else if (5 == variableId) {
      setSelectedIndex((Integer) variable);
    } else if (101 == variableId) {
      setViewModel((TripHomeViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setCountObservable(@Nullable ObservableField<Integer> CountObservable) {
    // updateRegistration moves the slot-0 observer from the old observable to the new one, so
    // later value changes reach onCountChanged.
    updateRegistration(0, CountObservable);
    this.observableImageResource = CountObservable;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(84);
    super.requestRebind();
  }

  public void setSelectedIndex(@Nullable Integer selectedIndex) {
    this.imageResource = selectedIndex;
    synchronized (this) {
      // Bit 0x4 marks the selected index.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  public void setViewModel(@Nullable TripHomeViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // Bit 0x8 marks the view model.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(101);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    ObservableField<Integer> countObservable = this.observableImageResource;

    Integer selectedIndex = this.imageResource;
    TripHomeViewModel viewModel = this.viewModel;

    int countObservableCount0 = 0;

    if ((dirtyFlags & 0x11L) != 0) {
      // safeUnbox turns a null observable or a null value into 0, and the content frame then gets
      // zero top padding.
      countObservableCount0 = ViewDataBinding.safeUnbox(countObservable != null ? countObservable.get() : null);
    }

    // Mask 0x14 covers the selected index or a full refresh.
    if ((dirtyFlags & 0x14L) != 0) {
      includedHeader.setSelectedPosition(selectedIndex);
    }
    // Mask 0x11 covers the count or a full refresh. A value change in the observable sets 0x1
    // through onCountChanged, so the padding follows it without setCountObservable being called
    // again.
    if ((dirtyFlags & 0x11L) != 0) {
      includedHeader.setObservablePosition(countObservable);
      ViewBindingAdapter.setPaddingTop(contentFrame, countObservableCount0);
    }
    // Mask 0x18 covers the view model or a full refresh. After only setViewModel the flags are
    // 0x8, so the two other branches are skipped.
    if ((dirtyFlags & 0x18L) != 0) {
      includedHeader.setViewModel(viewModel);
    }

    // Runs on every pass, so the values just handed to the included binding reach its views in the
    // same pass.
    ViewDataBinding.executeBindingsOn(includedHeader);
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
