/*
 * Declares the abstract binding for a card that holds an image, a title text and a description
 * text inside a constraint-layout container. The four views are public final fields fixed at
 * construction. The three model slots are protected and filled only through the abstract setters
 * that subclasses implement.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.feature.selection.PlanItem;
import app.feature.selection.PlanningUiModel;
import app.feature.title.PlanEventHandler;

public abstract class BaseBannerBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cardLayout;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView descriptionText;
    protected PlanEventHandler cardModel;
    protected PlanItem locationModel;
    protected PlanningUiModel infoModel;

    /**
     * Passes the component, root and local field count to ViewDataBinding, then stores each view
     * it was given in the field of the same name.
     */
    protected BaseBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView,
            ConstraintLayout cardLayout, TextView titleText, TextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.cardLayout = cardLayout;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    public abstract void setCardModel(PlanEventHandler cardModel);

    public abstract void setLocationModel(PlanItem locationModel);

    public abstract void setInfoModel(PlanningUiModel infoModel);
}
