/*
 * Abstract binding base that holds three TextViews and a ConstraintLayout, plus variables for a
 * VisibilitySource, a ClipsSectionUiModel.ClipsCard and a PostCurationListener for subclasses to
 * set.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.actions.PostCurationListener;
import app.servicemain.ClipsSectionUiModel;
import app.ui.common.VisibilitySource;

public abstract class TripleTextBinding extends ViewDataBinding {
    protected VisibilitySource contentViewModel;
    protected ClipsSectionUiModel.ClipsCard sectionViewModel;
    protected PostCurationListener headerViewModel;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView countView;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * The binding component, root and field count go to ViewDataBinding. The four views are then
     * stored in parameter order, so a subclass must pass title, subtitle, count and root in that
     * order.
     */
    protected TripleTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , TextView subtitleView
        , TextView countView
        , ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.countView = countView;
        this.rootLayout = rootLayout;
    }
}
