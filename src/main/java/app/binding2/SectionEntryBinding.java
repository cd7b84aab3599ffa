/*
 * Declares an abstract binding for a search-result entry that exposes six views as public final
 * fields, title, subtitle, divider, rounded thumbnail, price and sale text, and holds four
 * nullable variables: a fragment UI model, a PoiItem, a listener and a boxed index.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.spot.SearchResultFragmentUiModel;
import app.spot.SearchResultItem;
import app.listener.SearchResultListener;

import com.telretec.triple.view.widget.RoundedStrokeImageView;

public abstract class SectionEntryBinding extends ViewDataBinding {

    @androidx.annotation.Nullable
    protected SearchResultFragmentUiModel sectionViewModel;
    @androidx.annotation.Nullable
    protected SearchResultItem.PoiItem pricingViewModel;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @androidx.annotation.Nullable
    protected SearchResultListener sectionListener;
    @NonNull
    public final View dividerView;
    @NonNull
    public final RoundedStrokeImageView thumbnailImage;
    @androidx.annotation.Nullable
    protected Integer sectionIndex;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView saleText;

    /**
     * Stores each view exactly as passed; callers must keep this parameter order, since the four
     * TextViews share a type and a swap would still compile.
     */
    protected SectionEntryBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, TextView subtitleText, View dividerView, RoundedStrokeImageView thumbnailImage, TextView priceText, TextView saleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerView = dividerView;
        this.thumbnailImage = thumbnailImage;
        this.priceText = priceText;
        this.saleText = saleText;
    }
}
