/*
 * Abstract data-binding base that keeps five layout views (a description text, a barrier, a
 * container, a "more" text and a tags flow layout) as public final fields, set once by the
 * constructor. It also keeps three protected variable slots, an ItineraryFeedItem, a
 * ContentCallbacks and a boxed Boolean, for a subclass to bind.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import listener.ContentCallbacks;
import app.feature.item.ItineraryFeedItem;
import com.telretec.triple.view.widget.EllipsizingTextView;
import com.telretec.triple.view.widget.flow.FlowLayout;

public abstract class BaseFlowBinding extends ViewDataBinding
{

    @NonNull
    public final EllipsizingTextView descriptionText;
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView moreText;
    @NonNull
    public final FlowLayout tagsLayout;
    /**
     * Passes the binding component, the root and the number of observed local fields up to
     * ViewDataBinding, then stores each view as given.
     */
    protected BaseFlowBinding( Object _bindingComponent, View _root, int _localFieldCount, EllipsizingTextView descriptionText, Barrier barrier, FrameLayout container, TextView moreText, FlowLayout tagsLayout
    )
    {
        super( _bindingComponent, _root, _localFieldCount );
        this.descriptionText = descriptionText;
        this.barrier = barrier;
        this.container = container;
        this.moreText = moreText;
        this.tagsLayout = tagsLayout;
    }

    protected ItineraryFeedItem tagsBinding;

    protected ContentCallbacks mediaBinding;

    protected Boolean expanded;
}
