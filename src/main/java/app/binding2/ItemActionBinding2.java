/*
 * Binds the add-category row of a checklist. A ChecklistRow.ChecklistAddCategory state decides
 * whether the row is shown and whether its text is enabled, and a ChecklistEventListener receives
 * taps on the text. Setters OR bits into mDirtyFlags (0x1 callback, 0x2 state, 0x4 full rebind)
 * and request a rebind; executeBindings snapshots and clears them and updates only the affected
 * views. Nothing is observed, so state changes reach the views only when setState is called again.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.ViewIds;
import checklist.ChecklistEventListener;
import checklist.ChecklistRow;

public class ItemActionBinding2 extends ContentHeaderBinding3 implements ClickListener.ClickCallback {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // divider is looked up by id into slot 2 and handed to the superclass; slot 0 holds the root
    // and slot 1 the text.
    sViewsWithIds.put(ViewIds.divider, 2);
  }

  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  @NonNull
  private final TextView text;
  private final View.OnClickListener clickListener;

  public ItemActionBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemActionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable fields, which is why onFieldChange has no cases.
    super(bindingComponent, root, 0
        , (View) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.text = (TextView) bindings[1];
    this.text.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new ClickListener(this, 1);
    // Runs after the listener exists, so the first pass with bit 0x4 attaches it to text.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Accepts ids 31 (callback) and 101 (state); any other id returns false.
    if (31 == variableId) {
      setCallback((ChecklistEventListener) variable);
    }
    else if (101 == variableId) {
      setState((ChecklistRow.ChecklistAddCategory) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setCallback(@Nullable ChecklistEventListener Callback) {
    // Bit 0x1 is in no view mask, because the callback is read only when a tap arrives.
    this.handler = Callback;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }
  public void setState(@Nullable ChecklistRow.ChecklistAddCategory State) {
    this.presenter = State;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(101);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ChecklistRow.ChecklistAddCategory state = presenter;
    // 0x6 means the state changed or a full rebind is due; a callback change alone leaves the
    // views untouched.
    long stateDirtyFlags = dirtyFlags & 0x6L;
    int rootVisibility = View.VISIBLE;
    boolean textEnabled;

    if (stateDirtyFlags != 0) {
        boolean stateIsEditing;
        if (state != null) {
            stateIsEditing = state.isEditing();
        }
        else {
            stateIsEditing = false;
        }
        if (stateDirtyFlags != 0) {
            dirtyFlags |= stateIsEditing ? 0x10L : 0x8L;
        }
        // Editing hides the row with INVISIBLE, so it keeps its space, and disables text. A null
        // state counts as not editing, which leaves the row visible and enabled.
        if (stateIsEditing) {
            rootVisibility = View.INVISIBLE;
        }
        textEnabled = !stateIsEditing;
    }
    else {
        textEnabled = false;
    }
    if ((dirtyFlags & 0x6L) != 0) {
        this.rootLayout.setVisibility(rootVisibility);
        this.text.setEnabled(textEnabled);
    }
    if ((dirtyFlags & 0x4L) != 0) {
        // Attached only on a full rebind, which happens once after construction.
        ViewExtensionsKt.setClickListener(this.text, clickListener, null);
    }
  }

  // callback impls
  @Override
  public final void onItemClick(int flag, android.view.View view) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        checklist.ChecklistEventListener handler = this.handler;

        // handler != null
        handlerJavaLangObjectNull = (handler) != (null);
        // Taps are ignored while no callback is set.
        if (handlerJavaLangObjectNull) {
            handler.onAddCategoryClick();
        }
  }
}
