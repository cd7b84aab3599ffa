/*
 * Shows one expenses entry's user and amounts: a profile image faded when the user is deactivated,
 * the user's name in a primary or disabled color, an indicator view shown only for the current
 * user, and two amounts formatted from string resources. Only setDetail drives updates: there are
 * no observable local fields, and executeBindings refreshes every view whenever the item bit or
 * the invalidateAll bit is set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.expense.ExpensesItem;
import app.expense3.ExpensesUserUiModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import expenses.viewmodel.TripExpensesSettleViewModel;

import com.telretec.triple.view.widget.UserProfileImageView;

public class UserProfileBinding6 extends ProfileImageBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView priceText;
    @NonNull
    private final TextView countText;
    @NonNull
    private final TextView rateText;

    public UserProfileBinding6(DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 the root layout, 1 the profile image handed to the base class, 2 to 5 the
        // text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private UserProfileBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (UserProfileImageView) bindings[1]);
        this.profileImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.priceText = (TextView) bindings[3];
        this.priceText.setTag(null);
        this.countText = (TextView) bindings[4];
        this.countText.setTag(null);
        this.rateText = (TextView) bindings[5];
        this.rateText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with bit 0x4, which the 0x5 mask includes, so the
        // first pass binds all views.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable local fields, no field change ever leads to a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 49 :
                setDetail((ExpensesItem) variable);
                break;
            case 101 :
                setViewModel((TripExpensesSettleViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
    /**
     * Bit 0x1 lies inside the 0x5 mask, so the next pass refreshes every view.
     */
    public void setDetail(ExpensesItem Item) {
        this.profileModel = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setViewModel(TripExpensesSettleViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a setDetail call during the pass starts
        // another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExpensesItem item = profileModel;
        boolean itemUserIsDeactivated = false;
        String itemUserPhoto = null;
        String value = null;
        String value2;
        String itemUserName;
        boolean itemUserIsMe;
        int priceTextColor;
        float itemUserIsDeactivatedF03F10F;

        // 0x5 is the item and invalidateAll bits. With a null item both amounts format as 0.0, and
        // the user falls back to no photo, no name, not me and not deactivated.
        if ((dirtyFlags & 0x5L) != 0) {
            double itemPayedAmount;
            double itemExpensesAmount;
            ExpensesUserUiModel itemUser;
            if (item != null) {
                itemPayedAmount = item.getPayedAmount();
                itemExpensesAmount = item.getExpensesAmount();
                itemUser = item.getUser();
            } else {
                itemPayedAmount = 0.0;
                itemUser = null;
                itemExpensesAmount = 0.0;
            }
            value = rateText.getResources().getString(R.string.payed_amount_format, Double.valueOf(itemPayedAmount));
            value2 = countText.getResources().getString(R.string.expenses_amount_format, Double.valueOf(itemExpensesAmount));
            // A null user leaves itemUserIsDeactivated false and itemUserPhoto null from their
            // initial values.
            if (itemUser != null) {
                itemUserIsDeactivated = itemUser.isDeactivated();
                itemUserPhoto = itemUser.getPhoto();
                itemUserName = itemUser.getName();
                itemUserIsMe = itemUser.isMe();
            } else {
                itemUserIsMe = false;
                itemUserName = null;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= itemUserIsDeactivated ? 0x50L : 0x28L;
            }
            // deactivated users are shown faded with a dimmed name
            priceTextColor = ViewDataBinding.getColorFromResource(priceText, itemUserIsDeactivated ? R.color.text_disabled : R.color.text_primary);
            // Example: a deactivated user gives alpha 0.3f and the disabled text color; any other
            // user gives 1.0f and the primary color.
            itemUserIsDeactivatedF03F10F = itemUserIsDeactivated ? 0.3f : 1.0f;
        } else {
            // These defaults never reach a view, because the update block below tests the same 0x5
            // mask.
            priceTextColor = 0;
            value2 = null;
            itemUserName = null;
            itemUserIsDeactivatedF03F10F = 0.0f;
            itemUserIsMe = false;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // View.setAlpha exists from API level 11, so older platforms keep full opacity.
            if (getBuildSdkInt() >= 11) {
                this.profileImage.setAlpha(itemUserIsDeactivatedF03F10F);
            }
            ImageViewBindingAdapterKt.loadImage(this.profileImage, itemUserPhoto, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            // titleText is shown only when the user is the current user, and removed otherwise.
            ViewExtensionsKt.setVisibleOrGone(this.titleText, itemUserIsMe);
            TextViewBindingAdapter.setText(this.priceText, itemUserName);
            this.priceText.setTextColor(priceTextColor);
            TextViewBindingAdapter.setText(this.countText, value2);
            TextViewBindingAdapter.setText(this.rateText, value);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
