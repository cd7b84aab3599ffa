/*
 * Abstract data binding base for a stacked layout. It exposes a content frame, a content linear
 * layout and a divider view, and keeps a FenvoRiaLanraVoBanner as its protected view model.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import app.syvonia.FenvoRiaLanraVoBanner;

public abstract class StackedLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final View dividerView;
    protected FenvoRiaLanraVoBanner viewModel;

    /**
     * The views are stored exactly as passed, with the divider first.
     */
    protected StackedLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View dividerView, FrameLayout contentFrame, LinearLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.contentFrame = contentFrame;
        this.contentLayout = contentLayout;
    }

}
