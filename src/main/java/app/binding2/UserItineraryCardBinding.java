/*
 * Binds an ItineraryUiModel to a card showing an image grid, the author's photo and name, a date
 * line and the title. setItem stores the model and sets bit 0x1, invalidateAll sets 0x2, and
 * either one makes executeBindings refresh every view from the model. No observable fields are
 * watched, so later changes inside the model appear only after another setItem or invalidateAll.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import app.binding.ImageViewBindingAdapterKt;
import app.feature.profile.ItineraryUiModel;
import app.feed3.ItineraryImageGridViewKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.telretec.triple.api.model.response.User;
import com.telretec.triple.feature.community.presentation.widget.ItineraryImageGridView;
import com.telretec.triple.view.widget.UserProfileImageView;
import res.Strings;

public class UserItineraryCardBinding extends ItineraryPostBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final CardView mboundView0;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public UserItineraryCardBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root card is in slot 0 and the five bound views are in slots 1 to 5, all
        // handed to the parent constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private UserItineraryCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observer slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (ItineraryImageGridView) bindings[1]
            , (UserProfileImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.imageGrid.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.profileImage.setTag(null);
        this.nameView.setTag(null);
        this.dateView.setTag(null);
        this.contentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (49 == variableId) {
            setItem((ItineraryUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(ItineraryUiModel Item) {
        // The model goes into the inherited mViewModel field, which executeBindings reads.
        this.mViewModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one lock keeps a setItem that arrives during binding for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItineraryUiModel item = mViewModel;
        // Mask 0x3 means either a new item or a full rebind; every view below uses this same
        // condition.
        long itemDirty = dirtyFlags & 0x3L;
        String dateLabel = null;
        boolean itemTripDayRangeEmpty = false;
        String itemTripDayRange;
        String itemTitle;
        String itemUserName;
        String itemUserPhoto;
        if (itemDirty != 0) {
            User itemUser;
            if (item != null) {
                itemUser = item.getUser();
                // The day range is formatted with the root view's context each time the item is
                // rebound.
                itemTripDayRange = item.formatDayRange(getRoot().getContext());
                itemTitle = item.getTitle();
            } else {
                itemUser = null;
                itemTripDayRange = null;
                itemTitle = null;
            }
            if (itemUser != null) {
                itemUserPhoto = itemUser.getPhoto();
                itemUserName = itemUser.getName();
            } else {
                itemUserName = null;
                itemUserPhoto = null;
            }
            // A null range leaves itemTripDayRangeEmpty false, so it takes the formatted branch
            // below with a null argument; only an empty string selects titleDateAll.
            if (itemTripDayRange != null) {
                itemTripDayRangeEmpty = itemTripDayRange.isEmpty();
            }
            if (itemDirty != 0) {
                if (itemTripDayRangeEmpty) {
                    // Bits 0x8 and 0x4 exist only in this local copy and choose the date label.
                    // For example, an empty range sets 0x8, so dateRangeLabel stays null and
                    // dateLabel becomes the titleDateAll string.
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        } else {
            itemUserName = null;
            itemTripDayRange = null;
            itemTitle = null;
            itemUserPhoto = null;
        }
        // an empty day range falls back to the "all dates" label
        String dateRangeLabel = (dirtyFlags & 0x4L) != 0
                ? dateView.getResources().getString(Strings.titleDateRange, itemTripDayRange) : null;
        long bindDirty = dirtyFlags & 0x3L;
        if (bindDirty != 0) {
            dateLabel = itemTripDayRangeEmpty ? dateView.getResources().getString(Strings.titleDateAll) : dateRangeLabel;
        }
        if (bindDirty != 0) {
            // The grid receives the whole model, which may be null. The photo and name are null
            // whenever the item or its user is null.
            ItineraryImageGridViewKt.bindImages(this.imageGrid, item);
            ImageViewBindingAdapterKt.loadImage(this.profileImage, itemUserPhoto, null, null, null, null, null, null, null, null, true, null, null, null, null, null, null, null);
            TextViewBindingAdapter.setText(this.nameView, itemUserName);
            TextViewBindingAdapter.setText(this.dateView, dateLabel);
            TextViewBindingAdapter.setText(this.contentView, itemTitle);
        }
    }
}
