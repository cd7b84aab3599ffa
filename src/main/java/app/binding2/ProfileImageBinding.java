/*
 * Holds a UserProfileImageView together with two protected variable slots, an ExpensesItem and a
 * TripExpensesSettleViewModel, for a subclass to assign and bind to the image.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.expense.ExpensesItem;
import expenses.viewmodel.TripExpensesSettleViewModel;

import com.telretec.triple.view.widget.UserProfileImageView;

public abstract class ProfileImageBinding extends ViewDataBinding {
    @NonNull
    public final UserProfileImageView profileImage;

    protected ExpensesItem profileModel;
    protected TripExpensesSettleViewModel viewModel;

    protected ProfileImageBinding(Object _bindingComponent, View _root,
        int _localFieldCount,
        UserProfileImageView profileImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.profileImage = profileImage;
    }

}
