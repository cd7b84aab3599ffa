/*
 * Binds a card holding an icon and a label to a link, a title and a click listener, and forwards
 * card clicks to that listener. Each setter stores its value, sets its bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears the flags under the instance lock and
 * updates only the views whose bits are set. The bits are 0x1 for the listener, 0x2 for the link,
 * 0x4 for the title and 0x8 for a full invalidation. Clicks come back through onItemClick, which
 * reads the current fields at click time.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActionLinkCardBinding extends ActionBinding3 implements app.click.ClickListener.ClickCallback {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final androidx.cardview.widget.CardView card;
  @NonNull
  private final android.widget.TextView labelText;
  private final android.view.View.OnClickListener mCallback0;

  public ActionLinkCardBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 3 is the number of views mapped from the root: index 0 is the card, 1 the icon and 2 the
    // label, matching the casts in the private constructor.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActionLinkCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observables are registered, so onFieldChange has no cases.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        );
    this.card = (androidx.cardview.widget.CardView) bindings[0];
    this.card.setTag(null);
    this.icon.setTag(null);
    this.labelText = (android.widget.TextView) bindings[2];
    this.labelText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback0 = new app.click.ClickListener(this, 1);
    // Set initial dirtyFlags.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the flags in one locked step means a setter running during the pass
    // sets bits for the next pass instead of losing them.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // link
    com.telretec.triple.api.model.response.card.body.ActionsElement.Link link = this.mLink;
    // link != null
    boolean linkJavaLangObjectNull = false;
    // title
    java.lang.String title = this.mTitle;
    // link.label
    java.lang.String linkLabel = null;

    linkJavaLangObjectNull = (link) != (null);
    // 0xa is the link bit 0x2 plus the full bit 0x8. After setLink alone the flags are 0x2, so 0x2
    // & 0xa is nonzero and the label is reread, while 0x2 & 0xc is 0 and the icon is left alone.
    if ((dirtyFlags & 0xaL) != 0) {
      if (linkJavaLangObjectNull) {
        // read link.label
        linkLabel = link.getLabel();
      }
    }
    // Title's bit 0x4 or a full refresh reloads the icon from the title string, with only the
    // Boolean.TRUE option set and every other option null.
    if ((dirtyFlags & 0xcL) != 0) {
      app.binding.ImageViewBindingAdapterKt.loadImage(this.icon, title, null, null, null, null, null, null, null, null, java.lang.Boolean.TRUE, null, null, null, null, null, null, null);
    }
    // The listener object never changes, so it is installed only on a full invalidation.
    if ((dirtyFlags & 0x8L) != 0) {
      app.binding.ViewExtensionsKt.setClickListener(this.card, this.mCallback0, null);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      TextViewBindingAdapter.setText(this.labelText, linkLabel);
    }
  }

  // callback impls
  @Override
  public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    travel.feed.listener.LinkActionListener viewModel = this.mAction;
    // link
    com.telretec.triple.api.model.response.card.body.ActionsElement.Link link = this.mLink;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    // A missing listener drops the click; the link is passed on as is, even when null.
    if (viewModelJavaLangObjectNull) {
      viewModel.onLinkClick(link);
    }
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Ids 31, 49 and 41 map to the listener, the link and the title; any other id returns false,
      // telling the caller this layout does not use that variable.
      if (31 == variableId) {
        setViewModel((travel.feed.listener.LinkActionListener) variable);
      }
      else if (49 == variableId) {
        setLink((com.telretec.triple.api.model.response.card.body.ActionsElement.Link) variable);
      }
      else if (41 == variableId) {
        setTitle((java.lang.String) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  /**
   * Stores the listener in mAction and marks 0x1. No view reads that bit, because the listener is
   * only read when a click happens.
   */
  public void setViewModel(@Nullable travel.feed.listener.LinkActionListener ViewModel) {
    this.mAction = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }
  public void setTitle(@Nullable java.lang.String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(41);
    super.requestRebind();
  }
  public void setLink(@Nullable com.telretec.triple.api.model.response.card.body.ActionsElement.Link Link) {
    this.mLink = Link;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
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
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs, so bits that were pending are replaced by the single
      // full-refresh bit.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  // dirtyFlags
  private long mDirtyFlags = 0xffffffffffffffffL;
}
