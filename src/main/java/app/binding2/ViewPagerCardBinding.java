/*
 * Binds a card that holds a ViewPager2: two ObservableInt values size the card and an
 * ObservableBoolean shows or hides the title. Each setter registers its observable in its own slot
 * (0, 1 or 2), so later changes reach onFieldChange and set the same dirty bit the setter sets.
 * executeBindings reads only the values whose bit, or the full-refresh bit 0x8, is set and applies
 * them to the views.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

public class ViewPagerCardBinding extends PagerCardBinding  {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The pager, label and caption are reached by id at slots 3 to 5; slots 0 to 2 hold the bound
   * views whose tags are cleared in the constructor.
   */
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(app.di2.ViewIds.viewPager, 3);
    sViewsWithIds.put(app.di2.ViewIds.labelText, 4);
    sViewsWithIds.put(app.di2.ViewIds.captionText, 5);
  }

  public ViewPagerCardBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ViewPagerCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three observed slots, one for each observable variable.
    super(bindingComponent, root, 3
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[2]
      , (android.widget.FrameLayout) bindings[0]
      , (androidx.viewpager2.widget.ViewPager2) bindings[3]
      , (androidx.cardview.widget.CardView) bindings[1]
      );
    this.title.setTag(null);
    this.container.setTag(null);
    this.cardView.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the full-refresh bit, shared by all three masks in executeBindings.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (51 == variableId) {
      setFirstCount((androidx.databinding.ObservableInt) variable);
    }
    else if (52 == variableId) {
      setSecondCount((androidx.databinding.ObservableInt) variable);
    }
    else if (78 == variableId) {
      setFlag((androidx.databinding.ObservableBoolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onFirstCountChanged((androidx.databinding.ObservableInt) object, fieldId);
      case 1 :
        return onSecondCountChanged((androidx.databinding.ObservableInt) object, fieldId);
      case 2 :
        return onFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onFirstCountChanged(androidx.databinding.ObservableInt FirstCount, int fieldId) {
    // Only field id 0, meaning a change of the whole value, marks the card dirty; other ids return
    // false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onSecondCountChanged(androidx.databinding.ObservableInt SecondCount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onFlagChanged(androidx.databinding.ObservableBoolean Flag, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  public void setFirstCount(androidx.databinding.ObservableInt FirstCount) {
    // updateRegistration stops listening to any observable held in slot 0 before and starts
    // listening to the new one; passing null only unregisters.
    updateRegistration(0, FirstCount);
    // The value goes into mSecondAdapter, which executeBindings reads back as firstCount.
    this.mSecondAdapter = FirstCount;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }
  public void setSecondCount(androidx.databinding.ObservableInt SecondCount) {
    updateRegistration(1, SecondCount);
    // Likewise, secondCount is kept in mFirstAdapter.
    this.mFirstAdapter = SecondCount;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(52);
    super.requestRebind();
  }
  public void setFlag(androidx.databinding.ObservableBoolean Flag) {
    updateRegistration(2, Flag);
    // flag is kept in mViewModel and observed in slot 2.
    this.mViewModel = Flag;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(78);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableInt firstCount = mSecondAdapter;
    androidx.databinding.ObservableInt secondCount = mFirstAdapter;
    androidx.databinding.ObservableBoolean flag = mViewModel;
    int firstCountGet = 0;
    boolean flagGet = false;
    int secondCountGet = 0;

    // Each mask pairs a variable bit with 0x8: 0x9 for firstCount, 0xa for secondCount and 0xc for
    // flag.
    if ((dirtyFlags & 0x9L) != 0) {



        // A null observable leaves the default, so after setFirstCount(null) the next pass passes
        // 0 to setHeightPx.
        if (firstCount != null) {
          // read firstCount.get()
          firstCountGet = firstCount.get();
        }
    }
    if ((dirtyFlags & 0xaL) != 0) {



        if (secondCount != null) {
          // read secondCount.get()
          secondCountGet = secondCount.get();
        }
    }
    if ((dirtyFlags & 0xcL) != 0) {



        if (flag != null) {
          // read flag.get()
          flagGet = flag.get();
        }
    }
    if ((dirtyFlags & 0xcL) != 0) {

      // Example: with flag set, a later flag.set(false) sets bit 0x4 through onFlagChanged, and
      // this line then passes false for the title.
      app.binding.ViewExtensionsKt.setVisibleOrGone(this.title, flagGet);
    }
    if ((dirtyFlags & 0xaL) != 0) {

      // secondCount drives the card's width and firstCount its height, each passed as an int to
      // the Px adapters.
      app.binding.ViewExtensionsKt.setWidthPx(this.cardView, secondCountGet);
    }
    if ((dirtyFlags & 0x9L) != 0) {

      app.binding.ViewExtensionsKt.setHeightPx(this.cardView, firstCountGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): firstCount
      flag 1 (0x2L): secondCount
      flag 2 (0x4L): flag
      flag 3 (0x8L): null
    flag mapping end*/
}
