/*
 * Holds the views of a grouped section so a subclass can fill them from its item. The
 * ConstraintLayout Group lets visibility be set on several referenced views at once.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import app.syvonia.FenvoRiaItem;

/**
 * Abstract base exposing title, divider, subtitle, group and count views. Subclasses bind the
 * FenvoRiaItem in mState.
 */
public abstract class GroupInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView mTitle;
    @NonNull
    public final View mDivider;
    protected FenvoRiaItem mState;
    @NonNull
    public final TextView mSubtitle;
    @NonNull
    public final Group mGroup;
    @NonNull
    public final TextView mCount;

    /**
     * All five views are taken as found in the inflated layout and stored final, so later code
     * reaches them without any lookup.
     */
    protected GroupInfoBinding(Object bindingComponent, View root_, int localFieldCount
            , TextView mTitle, View mDivider, TextView mSubtitle, Group mGroup, TextView mCount
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.mTitle = mTitle;
        this.mDivider = mDivider;
        this.mSubtitle = mSubtitle;
        this.mGroup = mGroup;
        this.mCount = mCount;
    }

}
