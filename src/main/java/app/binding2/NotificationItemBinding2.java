/*
 * Binds one notification row from a NotificationUiModel: an avatar image, a background drawable on
 * a divider, a thumbnail loaded from a URL and two text views, plus a root click that reports the
 * model's notification to a NotificationItemListener. setItem and setNotification store their
 * value in inherited fields, set a bit in dirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits and writes only the views they cover. No observable fields are
 * registered, so a change inside an already-bound model shows only after setItem or invalidateAll
 * runs again.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.ViewIds;
import app.spot.NotificationUiModel;

import com.telretec.triple.feature.notification.NotificationItemListener;

public class NotificationItemBinding2 extends NotificationItemBindingBase implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // This view is found by id rather than by binding tag, and it lands in slot 6 of the array
        // that mapBindings returns.
        sViewsWithIds.put(ViewIds.spacer, 6);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final View divider;
    @NonNull
    private final ImageView thumbnail;
    private final View.OnClickListener clickListener;

    public NotificationItemBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count: slot 6 is the spacer and slots 0-5 hold the other views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private NotificationItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6, 2, 4 and 5 go to the base class, and the setTag calls below reach them as
        // avatarView, titleView and bodyView. Slots 0, 1 and 3 are kept as private fields here.
        super(bindingComponent, root, 0
            , (View) bindings[6]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.avatarView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider = (View) bindings[1];
        this.divider.setTag(null);
        this.thumbnail = (ImageView) bindings[3];
        this.thumbnail.setTag(null);
        this.titleView.setTag(null);
        this.bodyView.setTag(null);
        setRootTag(root);
        // Source id 1 comes back as __source in onItemClick. The listener is created once and
        // attached to the root only on the initial bind.
        clickListener = new ClickListener(this, 1);
        // This sets only the 0x4 bit, which executeBindings also counts as a reason to fill the
        // text and image views.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int __source, View __targetView) {
        // Both values are read at click time, so a listener set after binding still gets clicks.
        // If either is null, the click is dropped.
        NotificationItemListener notificationItem = this.mNotificationItem;
        NotificationUiModel viewModel = this.mViewModel;

        if (notificationItem != null && viewModel != null) {
            notificationItem.onNotificationClick(viewModel.getNotification());
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // notification item listener
            case 31 : {
                setNotification((NotificationItemListener) variable);
                return true;
            }
            // notification item
            case 101 : {
                setItem((NotificationUiModel) variable);
                return true;
            }
        }
        return false;
    }

    public void setNotification(NotificationItemListener notification) {
        this.mNotificationItem = notification;
        synchronized(this) {
            // 0x1 matches neither mask in executeBindings, so a new listener triggers a pass that
            // changes no view; it takes effect only through onItemClick.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setItem(NotificationUiModel item) {
        this.mViewModel = item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter running during the pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CharSequence itemCreatedAtText = null;
        String itemMessage = null;
        Drawable itemTypeIconDrawable = null;
        Drawable itemIconDrawable = null;
        String itemIconUrl = null;
        NotificationUiModel item = mViewModel;

        // 0x6 covers a new item (0x2) and the initial bind (0x4). For example, setItem alone
        // leaves flags at 0x2. Then 0x2 & 0x6 is nonzero, so the five views refresh, while 0x2 &
        // 0x4 is zero, so the click listener is not attached again.
        if ((dirtyFlags & 0x6L) != 0) {
                // With a null item every local stays null, so the views are cleared rather than
                // left showing the previous notification.
                if (item != null) {
                    itemCreatedAtText = item.getCreatedAtText();
                    itemMessage = item.getMessage();
                    itemTypeIconDrawable = item.getTypeIconDrawable();
                    itemIconUrl = item.getIconUrl();
                    itemIconDrawable = item.getIconDrawable();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.avatarView, itemIconDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, itemTypeIconDrawable);
            ImageViewBindingAdapterKt.loadImage(this.thumbnail, itemIconUrl, null, null, null, null, null, null, null, true, true, null, null, null, null, null, null, null);
            TextViewBindingAdapter.setText(this.titleView, itemMessage);
            TextViewBindingAdapter.setText(this.bodyView, itemCreatedAtText);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            ViewExtensionsKt.setClickListener(this.rootLayout, this.clickListener, null);
        }
    }
    // bits 0x1: notificationItem, 0x2: viewModel, 0x4: initial bind
    private  long dirtyFlags = 0xffffffffffffffffL;
}
