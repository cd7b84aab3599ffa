/*
 * Abstract data binding that exposes four views of a list layout: a ConstraintLayout, a
 * ScrollToCenterWhenClickRecyclerView and two text views. It also has a protected slot for a
 * UserItineraryListPresenter, which subclasses fill through setViewModel.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.feature.item.UserItineraryListPresenter;
import com.telretec.triple.view.widget.recyclerview.ScrollToCenterWhenClickRecyclerView;

public abstract class ClickCenterListBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final ScrollToCenterWhenClickRecyclerView list;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    protected UserItineraryListPresenter mViewModel;

    /**
     * The views arrive already resolved, so this constructor only stores them after passing the
     * root and local field count to ViewDataBinding.
     */
    protected ClickCenterListBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout content, ScrollToCenterWhenClickRecyclerView list, TextView subtitle, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.list = list;
        this.subtitle = subtitle;
        this.title = title;
    }

    public abstract void setViewModel(UserItineraryListPresenter viewModel);
}
