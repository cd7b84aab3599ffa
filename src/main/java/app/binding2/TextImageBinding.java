/*
 * Abstract data-binding base for a layout with a title text and an icon image. It keeps both views
 * as non-null finals and declares a CheckableHandler slot and an ExpenseCompanionUiModel slot for
 * a subclass to set and bind.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

import app.expense.CheckableHandler;
import app.expense3.ExpenseCompanionUiModel;

public abstract class TextImageBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.ImageView iconImage;
    // variables
    protected CheckableHandler itemModel;
    protected ExpenseCompanionUiModel itemState;

    protected TextImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText
        , android.widget.ImageView iconImage
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
    }

}
