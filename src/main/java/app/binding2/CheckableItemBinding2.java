/*
 * Binds a selectable plan row with two texts and a check box, and combines three variables. A
 * state model supplies the texts and a pinned flag. A UI model supplies margins, check-box
 * visibility and an expanded flag. An event handler receives clicks. Setters and observable
 * changes set bits in mDirtyFlags under synchronized(this). executeBindings takes and clears the
 * mask, re-reads only what the set bits cover and writes just the affected views. The check box is
 * two-way: when the user toggles it, the handler is notified and the new state is written into the
 * pinned flag, whose change then schedules the next pass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewExtensionsKt;
import app.click.CheckedChangeListener;
import app.click.ClickListener;
import app.feature.selection.PlanItem;
import app.feature.selection.PlanningUiModel;
import app.feature.title.PlanEventHandler;

public class CheckableItemBinding2 extends AbstractActionsBinding implements ClickListener.ClickCallback, CheckedChangeListener.CheckedChangeCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mRoot;
    @NonNull
    private final TextView mTitle;
    @NonNull
    private final TextView mSubtitle;
    @NonNull
    private final CheckBox mCheckBox;
    private final View.OnClickListener mDetailClickListener;
    private final View.OnClickListener mClickListener;
    private final CompoundButton.OnCheckedChangeListener mCheckedChangeListener;

    /**
     * Bits: 0x1 is local field 0 (subtitle), 0x2 field 1 (time label), 0x4 field 2 (the UI model's
     * visibility flag), 0x8 field 3 (pinned) and 0x10 field 4 (expanded). 0x20 is the state model,
     * 0x40 the handler, 0x80 the UI model and 0x100 a full rebind. Bits 0x200 to 0x1000 are never
     * stored in this field; executeBindings adds them only to its local copy.
     */
    private long mDirtyFlags = -1L;
    // writes the check box state back into stateViewModel.pinned
    private InverseBindingListener mCheckedListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Runs when the user toggles the box. Setting pinned fires onFieldChange for local
            // field 3, so the next pass writes the same value back to the box. Nothing is written
            // while the state model or its pinned field is null.
            boolean checked = CheckableItemBinding2.this.mCheckBox.isChecked();
            PlanItem stateVM = stateViewModel;
            if (stateVM != null) {
                ObservableBoolean pinned = stateVM.getPinned();
                if (pinned != null) {
                  pinned.set(checked);
                }
            }
        }
    };

    public CheckableItemBinding2(DataBindingComponent bindingComponent, @NonNull View view) {
        // Four view slots: the root frame, two text views and the check box.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));

    }
    private CheckableItemBinding2(DataBindingComponent bindingComponent, View view, Object[] objects) {
      // Declares five local observable fields (ids 0 to 4), matching the updateRegistration calls
      // in executeBindings.
      super(bindingComponent, view, 5);
      mRoot = (FrameLayout) objects[0];
      mRoot.setTag(null);
      mTitle = (TextView) objects[1];
      mTitle.setTag(null);
      mSubtitle = (TextView) objects[2];
      mSubtitle.setTag(null);
      mCheckBox = (CheckBox) objects[3];
      mCheckBox.setTag(null);
      setRootTag(view);
      // listeners
      mClickListener = new ClickListener(this, 2);
      mDetailClickListener = new ClickListener(this, 1);
      mCheckedChangeListener = new CheckedChangeListener(this, 3);
      invalidateAll();
    }

    /**
     * Local field 1 is the time-label observable. A whole-value change (fieldId 0) marks 0x2 and
     * returns true; other field ids are ignored.
     */
    private boolean onChangeSubtitle(ObservableField<String> observableField, int fieldId) {
      if (fieldId == 0) {
        synchronized(this) {
          mDirtyFlags |= 2L;
        }
        return true;
      }
      return false;
    }

    /**
     * Local field 4 is the expanded flag; 0x10 feeds both enabled-state results.
     */
    private boolean onChangeEnabled(ObservableBoolean ObservableBoolean, int fieldId) {
      if (fieldId == 0) {
        synchronized(this) {
          mDirtyFlags |= 16L;
        }
        return true;
      }
      return false;
    }
    /**
     * Local field 2 is the UI model's visibility flag; a change marks 0x4.
     */
    private boolean onChangeChecked(ObservableBoolean observableBoolean, int fieldId) {
      if (fieldId == 0) {
        synchronized(this) {
          mDirtyFlags |= 4L;
        }
        return true;
      }
      return false;
    }
    /**
     * Local field 3 is the pinned flag; a change marks 0x8.
     */
    private boolean onChangeItemSelected(ObservableBoolean ObservableBoolean, int fieldId) {
      if (fieldId == 0) {
        synchronized(this) {
          mDirtyFlags |= 8L;
        }
        return true;
      }
      return false;
    }
    /**
     * Local field 0 is the state model's subtitle observable; a change marks 0x1.
     */
    private boolean onChangeTitle(ObservableField<String> observableField, int fieldId) {
      if (fieldId == 0) {
        synchronized(this) {
          mDirtyFlags |= 1L;
        }
        return true;
      }
      return false;
    }

    @Override
    public boolean hasPendingBindings() {
      synchronized(this) {
        if (mDirtyFlags != 0L) {
          return true;
        }
      }
      return false;
    }

    @Override
    public void invalidateAll() {
      synchronized(this) {
        // Replaces the mask with the full-rebind bit alone. Every read and write mask includes
        // 0x100, so all views are refreshed and the listeners re-attached.
        mDirtyFlags = 256L;
      }
      requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch(localFieldId) {
        case 0:
          return onChangeTitle((ObservableField<String>)object, fieldId);
        case 1:
          return onChangeSubtitle((ObservableField<String>)object, fieldId);
        case 2:
          return onChangeChecked((ObservableBoolean)object, fieldId);
        case 3:
          return onChangeItemSelected((ObservableBoolean)object, fieldId);
        case 4:
          return onChangeEnabled((ObservableBoolean)object, fieldId);
      }
      return false;
    }

    @Override
    public final void onItemClick(int type, android.view.View v) {
        // localize variables for thread safety
        PlanEventHandler actionViewModel = this.actionViewModel;
        PlanItem stateViewModel = this.stateViewModel;
        // actionViewModel != null
        if (actionViewModel != null) {
            switch (type) {
                case 2:
                    actionViewModel.onPlanStart(stateViewModel);
                    break;
                case 1:
                    actionViewModel.onPlanEdit(stateViewModel);
                    break;
            }
        }
    }

  @Override
  public final void onItemChecked(int type, CompoundButton b, boolean c) {
    // localize variables for thread safety
    PlanEventHandler actionViewModel = this.actionViewModel;
    PlanItem stateViewModel = this.stateViewModel;
    // actionViewModel != null
    if (actionViewModel != null) {
      actionViewModel.onPlanChecked(stateViewModel, c);
    }
  }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
      // Returns false for ids this layout doesn't own. Each id it handles is the one its setter
      // reports through notifyPropertyChanged.
      boolean variableSet = true;
        if (31 == variableId) {
            setActionViewModel((PlanEventHandler) variable);
        }
        else if (49 == variableId) {
            setStateViewModel((PlanItem) variable);
        }
        else if (63 == variableId) {
            setItemViewModel((PlanningUiModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActionViewModel(@Nullable PlanEventHandler ActionVM) {
      // Bit 0x40 is in no mask in executeBindings, so no view changes; the handler is read only
      // when a click or toggle arrives.
      this.actionViewModel = ActionVM;
      synchronized(this) {
        mDirtyFlags |= 64L;
      }
      notifyPropertyChanged(31);
      super.requestRebind();
    }
    @Override
    public void setStateViewModel(@Nullable PlanItem StateVM) {
      this.stateViewModel = StateVM;
      // Bit 0x20 is in the text, enabled-state and pinned masks, so the next pass re-reads and
      // re-registers all three state observables.
      synchronized(this) {
        mDirtyFlags |= 32L;
      }
      notifyPropertyChanged(49);
      super.requestRebind();
    }
    @Override
    public void setItemViewModel(@Nullable PlanningUiModel ItemVM) {
      this.itemViewModel = ItemVM;
      // Bit 0x80 covers the margins and the visibility flag, and, through the enabled-state masks,
      // the expanded flag as well.
      synchronized(this) {
        mDirtyFlags |= 128L;
      }
      notifyPropertyChanged(63);
      super.requestRebind();
    }

    @Override
    protected void executeBindings() {
      long dirtyFlags = 0;
      synchronized(this) {
        // Taking and zeroing the mask under the lock means a change during the pass sets fresh
        // bits for another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
      }
      PlanItem stateViewModel = this.stateViewModel;
      PlanningUiModel itemViewModel = this.itemViewModel;
      java.lang.String stateViewModelSubtitleGet = null;
      boolean subtitleIsNotNull = false;
      java.lang.String stateViewModelTimeLabelGet = null;
      boolean timeLabelIsNotNull = false;
      boolean stateViewModelPinnedGet = false;

      // 0x1bb is the union of the three state-model blocks below. It includes 0x80 and 0x10
      // because the enabled-state results computed here also depend on the UI model's expanded
      // flag.
      if ((dirtyFlags & 0x1bbL) != 0) {

        if ((dirtyFlags & 0x1b1L) != 0) {
          ObservableField<String> subtitle = null;
          if (stateViewModel != null) {
            // read stateViewModel.subtitle
            subtitle = stateViewModel.getSubtitle();
          }
          updateRegistration(0, subtitle);

          if (subtitle != null) {
            // read stateViewModel.subtitle.get()
            stateViewModelSubtitleGet = subtitle.get();
          }

          // A non-null subtitle adds 0x1000 to the local mask and a null one adds 0x800. Only
          // 0x1000, or the time label's 0x400, allows the expanded flag to be read below.
          subtitleIsNotNull = stateViewModelSubtitleGet != null;
          // the expanded state is only read when a text is present
          if (subtitleIsNotNull) {
            dirtyFlags |= 0x1000L;
          } else {
            dirtyFlags |= 0x800L;
          }
        }
        if ((dirtyFlags & 0x1b2L) != 0) {
          ObservableField<String> stateViewModelTimeLabel = null;
          if (stateViewModel != null) {
            // read stateViewModel.timeLabel
            stateViewModelTimeLabel = stateViewModel.getTimeLabel();
          }

          updateRegistration(1, stateViewModelTimeLabel);

          if (stateViewModelTimeLabel != null) {
            // read stateViewModel.timeLabel.get()
            stateViewModelTimeLabelGet = stateViewModelTimeLabel.get();
          }

          timeLabelIsNotNull = stateViewModelTimeLabelGet != null;
          if (timeLabelIsNotNull) {
            dirtyFlags |= 0x400L;
          } else {
            dirtyFlags |= 0x200L;
          }
        }
        // The pinned block (0x128) doesn't depend on the UI model, so a UI-model change skips it.
        if ((dirtyFlags & 0x128L) != 0) {
          ObservableBoolean stateViewModelPinned = null;
          if (stateViewModel != null) {
            // read stateViewModel.pinned
            stateViewModelPinned = stateViewModel.getPinned();
          }

          updateRegistration(3, stateViewModelPinned);

          if (stateViewModelPinned != null) {
            // read stateViewModel.pinned.get()
            stateViewModelPinnedGet = stateViewModelPinned.get();
          }
        }
      }

      // The margins stay 0 when the UI model is null.
      int itemViewModelTopMargin = 0;
      int itemViewModelBottomMargin = 0;
      boolean itemViewModelVisibleGet = false;
      // 0x184 means full rebind, UI model or local field 2. The margins are read only for the
      // first two cases, while the visibility flag is re-read and re-registered in all three.
      if ((dirtyFlags & 0x184L) != 0) {

        if ((dirtyFlags & 0x180L) != 0) {
          if (itemViewModel != null) {
            itemViewModelTopMargin = itemViewModel.getTopMargin();
            itemViewModelBottomMargin = itemViewModel.getBottomMargin();
          }
        }

        ObservableBoolean visible = null;
        if (itemViewModel != null) {
          // read itemViewModel.visible
          visible = itemViewModel.getDestinationInside();
        }

        updateRegistration(2, visible);

        if (visible != null) {
          itemViewModelVisibleGet = visible.get();
        }
      }

      boolean itemViewModelExpandedGetNot = false;
      // True only when the subtitle or time label read above was non-null. If the expanded
      // observable is null, it counts as false, so its negation is true.
      if ((dirtyFlags & 0x1400L) != 0) {
        ObservableBoolean expanded = null;
        if (itemViewModel != null) {
          // read itemViewModel.expanded
          expanded = itemViewModel.getExpanded();
        }

        updateRegistration(4, expanded);

        boolean itemViewModelExpandedGet = false;
        if (expanded != null) {
          itemViewModelExpandedGet = expanded.get();
        }
        itemViewModelExpandedGetNot = !itemViewModelExpandedGet;
      }

      // Example: a time label of "10:00" with expanded false gives true; expanded true or a null
      // label gives false. A mask miss also yields false, but then the matching enabled-state
      // write below is skipped.
      boolean timeLabelEnabled = (dirtyFlags & 0x1b2L) != 0 && timeLabelIsNotNull && itemViewModelExpandedGetNot;
      boolean subtitleEnabled = (dirtyFlags & 0x1b1L) != 0 && subtitleIsNotNull && itemViewModelExpandedGetNot;

        // The top margin goes on the title view and the bottom margin on the subtitle view.
        if ((dirtyFlags & 0x180L) != 0) {
            ViewExtensionsKt.setTopMargin(this.mTitle, itemViewModelTopMargin);
            ViewExtensionsKt.setBottomMargin(this.mSubtitle, itemViewModelBottomMargin);
        }
        // Going by the getters read above, mTitle shows the state model's subtitle value and
        // mSubtitle shows the time label.
        if ((dirtyFlags & 0x121L) != 0) {
            TextViewBindingAdapter.setText(this.mTitle, stateViewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x1b1L) != 0) {
            ViewExtensionsKt.setEnabledState(this.mTitle, subtitleEnabled);
        }
        // The listener objects never change, so they are attached only on a full rebind. The check
        // box gets both the change listener and the inverse listener that feeds pinned.
        if ((dirtyFlags & 0x100L) != 0) {
            ViewExtensionsKt.setClickListener(this.mTitle, (View.OnClickListener) mDetailClickListener, null);
            ViewExtensionsKt.setClickListener(this.mSubtitle, (View.OnClickListener) mClickListener, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mCheckBox, (CompoundButton.OnCheckedChangeListener) mCheckedChangeListener, (InverseBindingListener) mCheckedListener);
        }
        if ((dirtyFlags & 0x122L) != 0) {
            TextViewBindingAdapter.setText(this.mSubtitle, stateViewModelTimeLabelGet);
        }
        if ((dirtyFlags & 0x1b2L) != 0) {
            ViewExtensionsKt.setEnabledState(this.mSubtitle, timeLabelEnabled);
        }
        // A null state model or a null pinned field leaves the value false, which unchecks the
        // box.
        if ((dirtyFlags & 0x128L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mCheckBox, stateViewModelPinnedGet);
        }
        // Passes false when the UI model or its flag is null, the same as an unset flag.
        if ((dirtyFlags & 0x184L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.mCheckBox, itemViewModelVisibleGet);
        }
    }
}
