/*
 * Binds an AirlineViewModel to a flight schedule form. Five observables from the view model drive
 * a section's visibility, a field's focus, a title, the submit button's enabled state and an
 * included empty-result layout, and two clicks are forwarded to listeners the view model supplies.
 * Setters and change callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock and updates only the views whose masks match.
 * Bits 0x1 to 0x10 are the five observables, 0x20 is the view model, 0x40 is a full invalidation,
 * and 0x80/0x100 are set locally to pick a branch of the submit expression.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.click.ClickListener;

import com.telretec.triple.view.widget.FlightScheduleFormItemView;

public class FlightSearchBindingImpl extends FlightScheduleFormBinding3 implements ClickListener.ClickCallback {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are seventeen binding slots in all. The container at slot 5 includes
    // view_empty_search_flight, and that layout's nested binding is stored in slot 7, where the
    // constructor casts it to ViewModelBinding.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
    sIncludes.setIncludes(5, new String[]{"view_empty_search_flight"},
        new int[]{7}, new int[]{app.view.R.layout.view_empty_search_flight});
    // Views that have ids but no expressions get slots 8 to 16, so the private constructor can
    // hand them to the superclass.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(app.view.R.id.destination_form, 8);
    sViewsWithIds.put(app.view.R.id.departure_date_form, 9);
    sViewsWithIds.put(app.view.R.id.departure_text, 10);
    sViewsWithIds.put(app.view.R.id.departure_time_form, 11);
    sViewsWithIds.put(app.view.R.id.departure_time_recycler_view, 12);
    sViewsWithIds.put(app.view.R.id.departure_time_recycler_view_grid_type, 13);
    sViewsWithIds.put(app.view.R.id.return_date_form, 14);
    sViewsWithIds.put(app.view.R.id.return_time_form, 15);
    sViewsWithIds.put(app.view.R.id.return_time_recycler_view_grid_type, 16);
  }
  // dirty flags
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
  @NonNull
  private final android.widget.FrameLayout mboundView5;
  /**
   * Binding of the included empty-result layout. It is invalidated, executed and given the
   * lifecycle owner together with this binding.
   */
  private final app.binding2.ViewModelBinding mboundView7;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView6;
  // listeners
  private final android.view.View.OnClickListener mCallback9;
  /**
   * Both callbacks go through ClickListener back into onItemClick: mCallback9 with source id 2 and
   * this one with source id 1. They are built once and attached only on a full invalidation.
   */
  private final android.view.View.OnClickListener mCallback10;

  public FlightSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings places each view of the inflated tree at its slot index, and the private
    // constructor then casts it from that array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private FlightSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 5 is the number of observables this binding registers, matching local field ids 0 to 4
    // in onFieldChange.
    super(bindingComponent, root, 5
        , (FlightScheduleFormItemView) bindings[2]
        , (com.telretec.triple.view.widget.ClearableEditText) bindings[10]
        , (android.widget.Button) bindings[1]
        , (android.widget.LinearLayout) bindings[11]
        , (com.telretec.triple.view.widget.ClearableEditText) bindings[4]
        , (android.widget.TextView) bindings[14]
        , (androidx.recyclerview.widget.RecyclerView) bindings[15]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[9]
        , (androidx.appcompat.widget.Toolbar) bindings[8]
        , (android.view.View) bindings[16]
        );
    // Bound views lose the tag that mapBindings used to locate them.
    this.scheduleForm.setTag(null);
    this.submitButton.setTag(null);
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView5 = (android.widget.FrameLayout) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView7 = (app.binding2.ViewModelBinding) bindings[7];
    setContainedBinding(this.mboundView7);
    this.mboundView6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
    this.mboundView6.setTag(null);
    this.destinationField.setTag(null);
    setRootTag(root);
    // listeners
    mCallback9 = new ClickListener(this, 2);
    mCallback10 = new ClickListener(this, 1);
    // Runs last so every view field is assigned before the first rebind is requested. It replaces
    // the initial -1 flags with the full-invalidation bit.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only 0x40 is set, but it is part of every view-update mask in executeBindings, so each
        // view is refreshed and the click listeners are attached.
        mDirtyFlags = 0x40L;
    }
    mboundView7.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included binding also counts, because that work is executed only from
    // inside this binding's executeBindings.
    if (mboundView7.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Variable id 101 is the only one accepted; any other id returns false. A value of another
    // type fails the cast with ClassCastException.
    if (101 == variableId) {
      setViewModel((app.flight.AirlineViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(app.flight.AirlineViewModel ViewModel) {
    // A null view model is allowed. executeBindings then registers null observables, hides both
    // sections, clears the title and disables the submit button.
    this.viewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(101);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each local field id matches the slot used in updateRegistration, so a change to that
    // observable sets just its own dirty bit.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeViewModelIsVisible((ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeViewModelIsEmpty((ObservableBoolean) object, fieldId);
      case 3 :
        return onChangeViewModelTitle((ObservableField<java.lang.String>) object, fieldId);
      case 4 :
        return onChangeViewModelIsEnabled((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsLoading(ObservableBoolean ViewModelIsLoading, int fieldId) {
    // Only a notification with fieldId 0, the whole-value change an Observable reports, marks the
    // bit. Other ids return false and trigger no rebind, and the four handlers below follow the
    // same rule.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsVisible(ObservableBoolean ViewModelIsVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsEmpty(ObservableBoolean ViewModelIsEmpty, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTitle(ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsEnabled(ObservableBoolean ViewModelIsEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.mboundView7.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are taken and reset under the lock, so a change that arrives during the pass sets
    // fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelIsLoaded = false;
    ObservableBoolean viewModelIsLoadingViewModelIsLoading = null;
    ObservableBoolean viewModelIsEmptyViewModelIsEmpty = null;
    ObservableBoolean viewModelIsVisibleViewModelIsVisible = null;
    java.lang.String viewModelTitleViewModelTitleJavaLangStringNullAssignableViewModelIsVisibleViewModelIsVisible1 = null;
    app.flight.AirlineViewModel viewModel = this.viewModel;
    boolean viewModelIsVisible1 = false;
    boolean viewModelIsEnabled = false;
    boolean viewModelIsLoading = false;
    ObservableBoolean viewModelIsEnabledViewModelIsEnabled = null;
    ObservableField<java.lang.String> viewModelTitleViewModelTitleJavaLangStringNullAssignable = null;
    boolean viewModelIsLoadedAndViewModelIsVisible = false;

    // 0x7f covers the five observable bits, the view-model bit and the full-invalidation bit.
    // Observables are read and re-registered only when one of these is set.
    if ((dirtyFlags & 0x7fL) != 0) {



        // 0x61 means view model, full invalidation or observable 0. In that case getEnabled is
        // read and registered as local field 0.
        if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoadingViewModelIsLoading = viewModel.getEnabled();
                }
                // Called even with null, so a previous observable is unregistered when the view
                // model is gone or returns another object.
                updateRegistration(0, viewModelIsLoadingViewModelIsLoading);


                if (viewModelIsLoadingViewModelIsLoading != null) {
                    // read viewModel.isLoading.get()
                    viewModelIsLoaded = viewModelIsLoadingViewModelIsLoading.get();
                }
        }
        if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isEmpty
                    viewModelIsEmptyViewModelIsEmpty = viewModel.getExpanded();
                }
                updateRegistration(1, viewModelIsEmptyViewModelIsEmpty);


                // The value read here is discarded. The included binding later receives the
                // ObservableBoolean from getExpanded itself.
                if (viewModelIsEmptyViewModelIsEmpty != null) {
                    // read viewModel.isEmpty.get()
                    viewModelIsEmptyViewModelIsEmpty.get();
                }
        }
        if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isVisible
                    viewModelIsVisibleViewModelIsVisible = viewModel.getSelected();
                }
                updateRegistration(2, viewModelIsVisibleViewModelIsVisible);


                if (viewModelIsVisibleViewModelIsVisible != null) {
                    // read viewModel.isVisible.get()
                    viewModelIsEnabled = viewModelIsVisibleViewModelIsVisible.get();
                }
        }
        // The title is an ObservableField<String>, so a null value reaches setTitle as null.
        if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitleViewModelTitleJavaLangStringNullAssignable = viewModel.getTitle();
                }
                updateRegistration(3, viewModelTitleViewModelTitleJavaLangStringNullAssignable);


                if (viewModelTitleViewModelTitleJavaLangStringNullAssignable != null) {
                    // read viewModel.title.get()
                    viewModelTitleViewModelTitleJavaLangStringNullAssignableViewModelIsVisibleViewModelIsVisible1 = viewModelTitleViewModelTitleJavaLangStringNullAssignable.get();
                }
        }
        // 0x71 includes bit 0x1 as well as 0x10 because the submit button's enabled state depends
        // on both getVisible and getEnabled.
        if ((dirtyFlags & 0x71L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isEnabled
                    viewModelIsEnabledViewModelIsEnabled = viewModel.getVisible();
                }
                updateRegistration(4, viewModelIsEnabledViewModelIsEnabled);


                if (viewModelIsEnabledViewModelIsEnabled != null) {
                    // read viewModel.isEnabled.get()
                    viewModelIsVisible1 = viewModelIsEnabledViewModelIsEnabled.get();
                }
            // The result of getVisible is recorded as a local branch bit: 0x100 when true, 0x80
            // when false. Only the 0x100 branch needs getEnabled.
            if((dirtyFlags & 0x71L) != 0) {
                if(viewModelIsVisible1) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
    }
    // batch finished
    if ((0x100L & dirtyFlags) != 0) {
        // Reads getEnabled again because the 0x61 block is skipped when only bit 0x10 changed. The
        // value is then inverted for the submit expression.
        if (viewModel != null) {
            // read viewModel.isLoading
            viewModelIsLoadingViewModelIsLoading = viewModel.getEnabled();
        }
        updateRegistration(0, viewModelIsLoadingViewModelIsLoading);


        if (viewModelIsLoadingViewModelIsLoading != null) {
            // read viewModel.isLoading.get()
            viewModelIsLoaded = viewModelIsLoadingViewModelIsLoading.get();
        }
        // read !viewModel.isLoading.get()
        viewModelIsLoading = !viewModelIsLoaded;
    }
    // With getVisible true and getEnabled false, the flags gain 0x100 and the submit button is
    // enabled. With getVisible false, the flags gain 0x80 and the button is disabled whatever
    // getEnabled holds.
    if ((dirtyFlags & 0x71L) != 0) {
        // read viewModel.isEnabled.get() ? !viewModel.isLoading.get() : false
        viewModelIsLoadedAndViewModelIsVisible = ((viewModelIsVisible1) ? (viewModelIsLoading) : (false));
    }

    if ((dirtyFlags & 0x68L) != 0) {

        FlightScheduleFormItemView.setTitle(this.scheduleForm, viewModelTitleViewModelTitleJavaLangStringNullAssignableViewModelIsVisibleViewModelIsVisible1);
    }
    // Bit 0x40 is set only by invalidateAll, so the listeners are attached once per full
    // invalidation, not on each data change.
    if ((dirtyFlags & 0x40L) != 0) {

        app.binding.ViewExtensionsKt.setClickListener(this.scheduleForm, mCallback9, null);
        app.binding.ViewExtensionsKt.setClickListener(this.submitButton, mCallback10, null);
    }
    if ((dirtyFlags & 0x71L) != 0) {

        app.binding.ViewExtensionsKt.setEnabledState(this.submitButton, viewModelIsLoadedAndViewModelIsVisible);
    }
    // The same getEnabled value drives both setVisibleOrGone on mboundView3 and focusIf on
    // destinationField.
    if ((dirtyFlags & 0x61L) != 0) {

        app.binding.ViewExtensionsKt.setVisibleOrGone(this.mboundView3, viewModelIsLoaded);
        app.binding.TextViewUtilsKt.focusIf(this.destinationField, viewModelIsLoaded);
    }
    if ((dirtyFlags & 0x62L) != 0) {

        // Hands over the observable itself, so the included binding can track its later changes.
        this.mboundView7.setViewModel(viewModelIsEmptyViewModelIsEmpty);
    }
    if ((dirtyFlags & 0x64L) != 0) {

        app.binding.ViewExtensionsKt.setVisibleOrGone(this.mboundView6, viewModelIsEnabled);
    }
    // Executes the included binding's pending work inside this pass, so it reflects the observable
    // just handed to it.
    androidx.databinding.ViewDataBinding.executeBindingsOn(this.mboundView7);
  }
  // callback impls
  @Override
  public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
    // Source id 2 comes from scheduleForm and id 1 from submitButton. A null view model or a null
    // listener makes the click do nothing.
    switch(sourceId) {
      case 2: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.getClickListener()
        android.view.View.OnClickListener viewModelGetClickListener = null;
        // viewModel
        app.flight.AirlineViewModel viewModel = this.viewModel;



        // The view model is read at click time, so a click after setViewModel already uses the new
        // model before any rebind.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelGetClickListener = viewModel.getClickListener();

            if (viewModelGetClickListener != null) {
                viewModelGetClickListener.onClick(callbackArg_0);
            }
        }
        break;
      }
      // Submit clicks go to the secondary listener, not to the one behind the form's click.
      case 1: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.getSecondaryClickListener()
        android.view.View.OnClickListener viewModelGetSecondaryClickListener = null;
        // viewModel
        app.flight.AirlineViewModel viewModel = this.viewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelGetSecondaryClickListener = viewModel.getSecondaryClickListener();

            if (viewModelGetSecondaryClickListener != null) {
                viewModelGetSecondaryClickListener.onClick(callbackArg_0);
            }
        }
        break;
      }
    }
  }
}
