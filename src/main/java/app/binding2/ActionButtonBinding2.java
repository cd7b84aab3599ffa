/*
 * Abstract data-binding holder for a layout with a button and a title text. It keeps both views as
 * non-null finals and declares three protected variable slots, which a concrete subclass fills
 * through its setters and reads when it binds.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

import app.actions.PostCurationListener;
import app.servicemain.SectionUiModel2;
import app.ui.common.VisibilitySource;

public abstract class ActionButtonBinding2 extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.Button button;
    @NonNull
    public final android.widget.TextView titleText;
    // variables
    protected SectionUiModel2.MagazinesUiModel.MagazinesSuccessUiModel viewModel;
    protected PostCurationListener itemModel;
    protected VisibilitySource listener;

    protected ActionButtonBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button button
        , android.widget.TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.titleText = titleText;
    }

}
