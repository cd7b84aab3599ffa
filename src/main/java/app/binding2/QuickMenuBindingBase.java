/*
 * Exposes a quick-menu entry's label, icon frame and badge text as final public views passed in by
 * the subclass constructor. It also holds the entry's position, a PostCurationListener and the
 * QuickMenuItem as protected fields for data-binding subclasses to set and bind.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.actions.PostCurationListener;
import com.telretec.triple.api.model.response.QuickMenuItem;

public abstract class QuickMenuBindingBase extends ViewDataBinding {

    protected Integer position;
    protected PostCurationListener viewModel;
    protected QuickMenuItem quickMenuItem;
    @NonNull
    public final TextView label;
    @NonNull
    public final FrameLayout iconFrame;
    @NonNull
    public final TextView badgeText;

    protected QuickMenuBindingBase(Object bindingComponent, View root, int localFieldCount,
            TextView label, FrameLayout iconFrame, TextView badgeText) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
        this.iconFrame = iconFrame;
        this.badgeText = badgeText;
    }
}
