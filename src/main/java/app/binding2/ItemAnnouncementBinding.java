/*
 * Binds an announcement row: a clickable root with a ripple background, and a title text taken
 * from the bound item's announcement. Setters store the listener or the item in inherited fields,
 * set a dirty bit and request a rebind. executeBindings then reads the bits under the lock and
 * updates only the views that depend on them. A click goes through a ClickListener back to
 * onItemClick, which reads the current listener and item at click time, so changing the listener
 * needs no view update.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.actions.PostCurationListener;
import app.R;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.servicemain.NoticeItem;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telretec.triple.api.model.response.announcement.Announcement;

public class ItemAnnouncementBinding extends ToggleBinding3 implements ClickListener.ClickCallback {

  /**
   * Null because the layout includes no other layouts; with the id map also null, mapBindings
   * finds both views by their binding tags alone.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull private final LinearLayout rootLayout;

  @NonNull private final TextView titleText;

  // listeners
  private final View.OnClickListener clickListener;

  // state
  private long dirtyFlags = -1L;

  /**
   * The count 2 sizes the bindings array: index 0 is the root layout and index 1 is the title
   * text.
   */
  public ItemAnnouncementBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(
        bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemAnnouncementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clearing the tag removes the binding marker that mapBindings used, which frees the view's
    // tag for other uses.
    this.rootLayout.setTag(null);
    this.titleText = (android.widget.TextView) bindings[1];
    this.titleText.setTag(null);
    setRootTag(root);
    // Source id 1 is handed back to onItemClick, which ignores it because this layout has only one
    // clickable view.
    clickListener = new ClickListener(this, 1);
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
      // Dirty bits are 0x1 for the listener, 0x2 for the item and 0x8 for a full rebind. Resetting
      // to 0x8 alone makes the next pass redo the ripple, the click listener and the title.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 no observable is registered, so nothing can report a change
    // here.
    return false;
  }

  @Override
  public final void onItemClick(int sourceId, View callbackArg_0) {
    final PostCurationListener handler = this.listener;
    final NoticeItem viewData = this.viewState;
    if (handler != null) {
      // The item may be null; it is passed on unchanged.
      handler.onNoticeClick(viewData);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (31 == variableId) {
      setAnnouncementHandler((PostCurationListener) variable);
    } else if (49 == variableId) {
      setAnnouncementViewData((NoticeItem) variable);
    } else if (46 == variableId) {
      setShowDivider(java.lang.Boolean.TRUE.equals(variable));
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setAnnouncementHandler(
      @Nullable PostCurationListener AnnouncementHandler) {
    this.listener = AnnouncementHandler;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  public void setShowDivider(boolean ShowDivider) {
    this.selected = ShowDivider;
  }

  public void setAnnouncementViewData(
      @Nullable NoticeItem AnnouncementViewData) {
    this.viewState = AnnouncementViewData;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and clearing under the lock means a setter that runs during this pass sets fresh
      // bits for the next pass instead of having them lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    NoticeItem viewData = this.viewState;
    Announcement viewDataAnnouncement = null;
    java.lang.String viewDataAnnouncementTitle = null;
    // 0xa means the item bit (0x2) or the full-rebind bit (0x8). For example,
    // setAnnouncementViewData sets 0x2, and 0x2 & 0xa is non-zero, so the title is reread; the
    // listener bit 0x1 alone skips this. A null item or a null announcement leaves the title null,
    // which empties the text.
    if ((dirtyFlags & 0xaL) != 0) {
      if (viewData != null) {
        // read viewData.announcement
        viewDataAnnouncement = viewData.getAnnouncement();
      }

      if (viewDataAnnouncement != null) {
        // read viewData.announcement.title
        viewDataAnnouncementTitle = viewDataAnnouncement.getTitle();
      }
    }
    if ((dirtyFlags & 0x8L) != 0) {
      // The ripple and the click listener never depend on variables, so they are applied only on
      // the full-rebind pass.
      ViewExtensionsKt.setRippleBackground(this.rootLayout, null,
          this.rootLayout.getResources().getDimension(R.dimen.spread_default),
          null, java.lang.Boolean.TRUE);
      ViewExtensionsKt.setClickListener(this.rootLayout, clickListener, null);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      TextViewBindingAdapter.setText(this.titleText, viewDataAnnouncementTitle);
    }
  }
}
