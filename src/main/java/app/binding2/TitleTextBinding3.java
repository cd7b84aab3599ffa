/*
 * Abstract binding base that keeps a single title TextView from the subclass and holds the
 * RegionItem.Header view state for subclasses to bind.
 */
package app.binding2;

import android.view.View;

public abstract class TitleTextBinding3 extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final android.widget.TextView titleView;
    protected app.offline.RegionItem.Header mViewState;

    protected TitleTextBinding3(Object _bindingComponent, View _root, int localFieldCount, android.widget.TextView titleView) {
        super(_bindingComponent, _root, localFieldCount);
        this.titleView = titleView;
    }
}
