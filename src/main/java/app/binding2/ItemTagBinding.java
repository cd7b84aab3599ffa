/*
 * Binds a row whose single text view shows the query of a search entry. setTagViewData stores the
 * entry in the inherited listener field, sets bit 0x1 and requests a rebind. executeBindings reads
 * the bits under the lock and sets the text when the entry changed or a full rebind is pending.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.search2.PoiSearchItem;
import app.search2.SearchEntry;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemTagBinding extends AbstractListenerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  @NonNull
  private final TextView tagText;

  // state
  private long dirtyFlags = -1L;
  public ItemTagBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Two binding slots: index 0 is the root layout and index 1 is the tag text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemTagBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tagText = (TextView) bindings[1];
    this.tagText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Dirty bits are 0x1 for the entry and 0x2 for a full rebind.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Variable id 58 is the only id accepted. Any other id returns false, which tells the caller
    // the variable was not used here.
    if (58 == variableId) {
      setTagViewData((PoiSearchItem.PoiQuery) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setTagViewData(@Nullable PoiSearchItem.PoiQuery TagViewData) {
      // A PoiQuery is stored in a field of type SearchEntry, and executeBindings reads it back
      // through that type.
      this.listener = TagViewData;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(58);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    SearchEntry tagViewData = this.listener;
    java.lang.String tagViewDataQuery = null;
    // 0x3 matches either bit. For example, the first pass after invalidateAll has 0x2, so the text
    // is set even if no entry was given; the query is then null and the text becomes empty.
    if ((dirtyFlags & 0x3L) != 0) {
      if (tagViewData != null) {
        // read tagViewData.query
        tagViewDataQuery = tagViewData.getQuery();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.tagText, tagViewDataQuery);
    }
  }
}
