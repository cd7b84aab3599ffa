/*
 * Binds a title string and a subtitle string to a profile screen, writing the title into badgeView
 * and the subtitle into countView. Each setter ORs one bit into dirtyFlags and asks for a rebind.
 * executeBindings clears the flags under the lock and updates only the text views whose bits, or
 * the full-refresh bit from invalidateAll, are set. The other views come from the layout by id and
 * are passed to the superclass untouched.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.di2.ViewIds;

public class ProfileBinding extends DetailBinding {

    @NonNull
    private final ConstraintLayout rootConstraintLayout;

    private long dirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(ViewIds.profile_frame, 3);
        viewsWithIds.put(ViewIds.toolbar, 4);
        viewsWithIds.put(ViewIds.profile_layout, 5);
        viewsWithIds.put(ViewIds.profile_caption_text, 6);
        viewsWithIds.put(ViewIds.profile_info_text, 7);
        viewsWithIds.put(ViewIds.profile_label_text, 8);
        viewsWithIds.put(ViewIds.profile_image, 9);
        viewsWithIds.put(ViewIds.profile_detail_text, 10);
        viewsWithIds.put(ViewIds.profile_note_text, 11);
        viewsWithIds.put(ViewIds.profile_button, 12);
    }

    public ProfileBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, includes, viewsWithIds));
    }

    private ProfileBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass takes slots 1 to 12 in its own order, not in slot order, and slot 0, the
        // root, is kept here instead.
        super(bindingComponent, view, 0, (LinearLayout) bindings[5], (Button) bindings[12],
            (FrameLayout) bindings[3], (TextView) bindings[8], (TextView) bindings[11],
            (TextView) bindings[10], (ImageView) bindings[9], (TextView) bindings[7],
            (TextView) bindings[2], (Toolbar) bindings[4], (TextView) bindings[6],
            (TextView) bindings[1]);
        rootConstraintLayout = (ConstraintLayout) bindings[0];
        rootConstraintLayout.setTag(null);
        // Only these two views carry expressions, so besides the root only their binding tags need
        // clearing.
        countView.setTag(null);
        badgeView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full-refresh bit and lies in both masks, so the first pass fills both
            // text views.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 98 sets the title and id 95 sets the subtitle; other ids return false.
        if (98 == variableId) {
            setTitle((String) variable);
            return true;
        }
        if (95 == variableId) {
            setSubtitle((String) variable);
            return true;
        }
        return false;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String title = this.title;
        String subtitle = this.subtitle;
        // Mask 5 means the title changed or a full refresh was asked for, and mask 6 means the
        // same for the subtitle. With flags 1 from setTitle alone, 1&5=1 rewrites badgeView and
        // 1&6=0 leaves countView as it is.
        long flags = dirtyFlags & 5L;
        long flags1 = dirtyFlags & 6L;
        if (flags1 != 0L) {
            TextViewBindingAdapter.setText(countView, subtitle);
        }
        if (flags != 0L) {
            TextViewBindingAdapter.setText(badgeView, title);
        }
    }
}
