/*
 * Declares the data-binding class for a layout holding a button, a constraint container with a
 * guideline and an auto-scrolling pager, and exposes each view as a final field. Concrete
 * subclasses supply the views through the protected constructor, and callers get an instance from
 * the static inflate methods.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di2.ResourceIdTable;

import com.telretec.triple.view.widget.pager.AutoScrollViewPager;

public abstract class BannerPagerBinding extends ViewDataBinding {

    @NonNull
    public final Button button;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final AutoScrollViewPager pager;

    protected BannerPagerBinding(Object bindingComponent, View view, int localFieldCount, Button button, ConstraintLayout container, Guideline guideline, AutoScrollViewPager pager) {
        super(bindingComponent, view, localFieldCount);
        this.button = button;
        this.container = container;
        this.guideline = guideline;
        this.pager = pager;
    }

    @NonNull
    public static BannerPagerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Uses the process-wide default binding component, and passes viewGroup and attachToParent
        // straight through to the inflation.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BannerPagerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        // Inflates the layout with id fragment_new_user_popup_dialog and casts the result, so that
        // layout must be bound to this class or the cast throws ClassCastException.
        return (BannerPagerBinding) ViewDataBinding.inflateInternal(layoutInflater, ResourceIdTable.fragment_new_user_popup_dialog, viewGroup, attachToParent, bindingComponent);
    }
}
