/*
 * Declares an abstract binding holding a nullable notice item, a nullable PostCurationListener and
 * a primitive selected flag, which defaults to false and cannot be null.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.actions.PostCurationListener;
import app.servicemain.NoticeItem;

public abstract class ToggleBinding3 extends ViewDataBinding {

    @androidx.annotation.Nullable
    protected NoticeItem viewState;
    protected boolean selected;
    @androidx.annotation.Nullable
    protected PostCurationListener listener;

    protected ToggleBinding3(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
