/*
 * Shows a SelectableItem as a badge: a label with text, end icon and color, an image, and a check
 * icon that follows the item's selected flag. Setters and observable callbacks OR bits into
 * dirtyFlags under a lock and request a rebind. executeBindings takes the bits, zeroes the field
 * and refreshes only the view groups whose mask overlaps them. The same badge.selected
 * ObservableBoolean is observed through two local slots: slot 0 drives the selected styling of
 * frame and label, and slot 1 drives the check icon's visibility.
 */
package app.binding2;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.TextViewUtilsKt;
import app.binding.ViewExtensionsKt;
import app.extension.ContextUtilsKt;
import app.di2.ColorResources;
import app.model.SelectableItem;

public class BadgeBinding extends ImageLabelBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds = null;
    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final ImageView iconView;
    /**
     * Pending work bits: 0x1 and 0x2 for changes seen at local slots 0 and 1, 0x4 for a new badge,
     * 0x8 for a full rebind. The initial -1 is replaced by 0x8 when the constructor calls
     * invalidateAll.
     */
    private long dirtyFlags = -1;
    public BadgeBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array from the root; the private constructor reads slot 0
        // as the frame, 1 as the label, 2 as the image and 3 as the check icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }
    private BadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable slots, matching the two local ids handled in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[3];
        this.iconView.setTag(null);
        this.image.setTag(null);
        this.label.setTag(null);
        // Runs after the tags are cleared, storing this binding on the root; invalidateAll then
        // schedules the first full pass.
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
                // Assigns instead of ORing because 0x8 overlaps every group mask tested later
                // (0xc, 0xd, 0xe), so earlier bits add nothing.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBadgeText((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeBadgeStyle((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBadgeText(ObservableBoolean observable, int fieldId) {
        // Only field id 0, the id for a change of the whole observable, marks work; any other id
        // returns false and requests nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeBadgeStyle(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 101 is the badge variable id; other ids return false as not handled.
        if (101 == variableId) {
            setBadge((SelectableItem) variable);
            return true;
        }
        return false;
    }
    public void setBadge(@Nullable SelectableItem badge) {
        // The badge lives in the inherited filter field, which executeBindings reads back.
        super.filter = badge;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives while views update
            // sets fresh bits and gets another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SelectableItem badge = filter;
        int badgeIcon = 0;
        int badgeColor = 0;
        boolean hasBadgeColor = false;
        boolean badgeDisplay = false;
        String badgeText = null;
        Drawable badgeIconDrawable = null;
        ObservableBoolean badgeSelected = null;
        boolean badgeSelectedGet = false;
        String textStyle = null;
        boolean checkVisible = false;
        ColorStateList badgeColorStateList = null;
        ColorStateList labelTextColor = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xc: a new badge or a full rebind recomputes icon, text and color; a change of the
            // observable alone skips this.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (badge != null) {
                        // read badge.icon (the item has no badge color nor badge image: defaults stay)
                        badgeIcon = badge.getIcon();
                        // read badge.label
                        badgeText = badge.getLabel();
                    }
                    badgeIconDrawable = ContextUtilsKt.getDrawable(getRoot().getContext(), badgeIcon);

                    // read badgeColor > 0
                    hasBadgeColor = badgeColor > 0;
                if((dirtyFlags & 0xcL) != 0) {
                    if(hasBadgeColor) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
            // 0xd also admits bit 0x1. Example: a change at slot 0 leaves dirtyFlags 0x1, and 0x1
            // & 0xd = 0x1, so only this block and the view updates under the same mask run.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (badge != null) {
                        // read badge.selected
                        badgeSelected = badge.getSelected();
                    }
                    // updateRegistration moves the slot-0 listener to the current badge's
                    // observable and drops the one on any earlier badge; a null observable leaves
                    // the slot unobserved.
                    updateRegistration(0, badgeSelected);
                    if (badgeSelected != null) {
                        // read badge.selected.get()
                        badgeSelectedGet = badgeSelected.get();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(badgeSelectedGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    textStyle = (badgeSelectedGet) ? ("bold") : ("normal");
            }
            // 0xe admits 0x2, so a change reported through slot 1 refreshes only the check icon.
            if ((dirtyFlags & 0xeL) != 0) {
                    ObservableBoolean badgeChecked = null;
                    if (badge != null) {
                        // read badge.selected
                        badgeChecked = badge.getSelected();
                    }
                    updateRegistration(1, badgeChecked);
                    if (badgeChecked != null) {
                        // read badge.selected.get()
                        checkVisible = badgeChecked.get();
                    }
            }
        }
        // Example: badgeColor is 0, so hasBadgeColor is false and 0x40 is set. This load is
        // skipped, and the label gets the default badge color state list.
        if ((0x80L & dirtyFlags) != 0) {
            badgeColorStateList = ContextUtilsKt.getColorStateList(getRoot().getContext(), badgeColor);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // without a badge color the default badge color is used
            labelTextColor = (!hasBadgeColor) ? (AppCompatResources.getColorStateList(this.label.getContext(), ColorResources.badgeDefault)) : (badgeColorStateList);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Frame and label receive the same selected state, so both report it at once.
            this.rootLayout.setSelected(badgeSelectedGet);
            TextViewUtilsKt.setTextStyle(this.label, textStyle);
            this.label.setSelected(badgeSelectedGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.iconView, checkVisible);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // badgeDisplay stays false here, so the image is set gone each time this block runs.
            ViewExtensionsKt.setVisibleOrGone(this.image, badgeDisplay);
            TextViewBindingAdapter.setDrawableEnd(this.label, badgeIconDrawable);
            TextViewBindingAdapter.setText(this.label, badgeText);
            this.label.setTextColor(labelTextColor);
        }
    }
}
