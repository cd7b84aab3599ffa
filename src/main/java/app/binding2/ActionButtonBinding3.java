/*
 * Abstract data-binding base for a layout with one Button. It holds two bound variables that a
 * concrete subclass assigns and reads when it binds.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.actions.PostCurationListener;
import app.servicemain.SectionUiModel2;

public abstract class ActionButtonBinding3 extends ViewDataBinding {

    protected SectionUiModel2.CommunityUiModel.CommunitySuccessUiModel actionState;

    protected PostCurationListener item;

    @NonNull
    public final Button actionButton;

    protected ActionButtonBinding3(Object bindingComponent, View root, int localFieldCount,
                                   Button actionButton) {
        // localFieldCount tells the base class how many observable slots the subclass may
        // register.
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
    }
}
