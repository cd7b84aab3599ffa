/*
 * Abstract data binding base for a layout that shows a POI search result. It exposes title,
 * subtitle, divider, rounded thumbnail, name and info views, plus protected slots for the result
 * model and an item action handler that subclasses fill and read.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.poi.actionhandler.ItemActionHandler;
import app.search2.SearchResult;
import com.telretec.triple.view.widget.RoundedStrokeImageView;

public abstract class ReviewBottomBaseBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final RoundedStrokeImageView thumbnailView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView infoView;

    protected SearchResult.PoiResult viewModel;

    protected ItemActionHandler clickHandler;

    /**
     * Passes the component, root and observable slot count to ViewDataBinding, then stores the six
     * views supplied by the subclass; the fields are final, so they are set only here.
     */
    protected ReviewBottomBaseBinding(Object bindingComponent, View root, int localFieldCount
        , TextView titleView
        , TextView subtitleView
        , View dividerView
        , RoundedStrokeImageView thumbnailView
        , TextView nameView
        , TextView infoView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dividerView = dividerView;
        this.thumbnailView = thumbnailView;
        this.nameView = nameView;
        this.infoView = infoView;
    }

}
