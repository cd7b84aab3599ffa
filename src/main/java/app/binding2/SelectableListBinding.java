/*
 * Abstract data-binding base exposing a root layout, a ScrollToCenterWhenClickRecyclerView, a
 * check box, a thumbnail and title and subtitle texts, with a TagFilterAdapter variable that
 * subclasses bind.
 */
package app.binding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.feature.item.TagFilterAdapter;

import com.telretec.triple.view.widget.recyclerview.ScrollToCenterWhenClickRecyclerView;

public abstract class SelectableListBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ScrollToCenterWhenClickRecyclerView recyclerView;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    // variables
    protected TagFilterAdapter viewModel;

    /**
     * Only stores the views it is handed; _localFieldCount goes to ViewDataBinding, which uses it
     * to size observable registrations.
     */
    protected SelectableListBinding(final Object _bindingComponent, final View _root,
            final int _localFieldCount, final ConstraintLayout rootLayout,
            final ScrollToCenterWhenClickRecyclerView recyclerView, final CheckBox checkBox,
            final ImageView thumbnail, final TextView titleText, final TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.checkBox = checkBox;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Abstract, so each layout-specific subclass decides how the TagFilterAdapter reaches these
     * views.
     */
    public abstract void setViewModel(final TagFilterAdapter viewModel);
}
