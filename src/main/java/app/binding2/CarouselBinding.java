package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.view.widget.recyclerview.ScrollToCenterWhenClickRecyclerView;

import fenvoria.FenvoRiaTabs;

/**
 * Exposes the container, the header and the list, all fixed at construction.
 */
public abstract class CarouselBinding extends ViewDataBinding {

    protected FenvoRiaTabs mPagerItem;

    @NonNull
    public final FrameLayout carouselContainer;
    @NonNull
    public final DefaultHeaderBinding carouselHeader;
    @NonNull
    public final ScrollToCenterWhenClickRecyclerView carouselList;

    protected CarouselBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout carouselContainer
        , DefaultHeaderBinding carouselHeader
        , ScrollToCenterWhenClickRecyclerView carouselList
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.carouselContainer = carouselContainer;
        this.carouselHeader = carouselHeader;
        this.carouselList = carouselList;
    }
}
