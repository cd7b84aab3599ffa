/*
 * Abstract data-binding holder for a layout made of an included CardBinding header, an
 * EmptySupportViewPager and a FrameLayout. The constructor hands the root and field count to
 * ViewDataBinding, then stores the three views a subclass passes in.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.view.widget.pager.EmptySupportViewPager;

public abstract class PagerContainerBinding extends ViewDataBinding {

    @NonNull
    public final CardBinding includedHeader;
    @NonNull
    public final EmptySupportViewPager pager;
    @NonNull
    public final FrameLayout pagerContainer;

    protected PagerContainerBinding(Object bindingComponent, View root, int localFieldCount, CardBinding includedHeader, EmptySupportViewPager pager, FrameLayout pagerContainer) {
        super(bindingComponent, root, localFieldCount);
        this.includedHeader = includedHeader;
        this.pager = pager;
        this.pagerContainer = pagerContainer;
    }
}
