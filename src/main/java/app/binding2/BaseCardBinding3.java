/*
 * Abstract data-binding base for a card layout. A subclass constructor passes in the action
 * button, icon, arrow and label views, which are kept in final public fields. The click handler
 * and the recommendations section model are kept as protected variables for the subclass's setters
 * and bind code.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.actions.PostCurationListener;
import app.servicemain.SectionUiModel2;

public abstract class BaseCardBinding3 extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final Button mActionButton;

    @NonNull
    public final ImageView mIconView;

    @NonNull
    public final ImageView mArrowView;

    @NonNull
    public final TextView mLabel;

    protected PostCurationListener mHandler;

    protected SectionUiModel2.RecommendationsUiModel.RecommendationsSuccessUiModel mSection;

    protected BaseCardBinding3(Object bindingComponent,
                               View root,
                               int fieldCount,
                               Button button,
                               ImageView iconView,
                               ImageView arrowView,
                               TextView label) {

        // The superclass is built first; the four views are then assigned once and can never be
        // swapped for other views.
        super(bindingComponent, root, fieldCount);

        this.mActionButton = button;
        this.mIconView = iconView;
        this.mArrowView = arrowView;
        this.mLabel = label;
    }
}
