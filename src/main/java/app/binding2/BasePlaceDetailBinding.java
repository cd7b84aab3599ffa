/*
 * Abstract binding base that receives eleven views through its constructor and exposes them as
 * public non-null fields. Two of these are nested bindings, a PanelBinding and a
 * ListItemBindingBase2. It also holds a PoiItem, a PlanEventHandler and a PlanningUiModel for
 * subclasses to assign and bind.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.feature.selection.PlanningUiModel;
import app.feature.selection.PoiItem;
import app.feature.title.PlanEventHandler;

public abstract class BasePlaceDetailBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final PanelBinding headerView;
    @NonNull
    public final ListItemBindingBase2 footerView;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView ratingText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView hotelText;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final TextView attractionText;
    @NonNull
    public final TextView counterText;

    protected PoiItem mapState;
    protected PlanEventHandler detailSection;
    protected PlanningUiModel planningModel;

    /**
     * Parameters come in a different order from the field declarations, so a subclass must pass
     * each view in the slot named for it here. Swapping two TextView arguments would still compile
     * but attach the wrong view to each field.
     */
    protected BasePlaceDetailBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout rootLayout,
                 TextView attractionText, TextView counterText,ConstraintLayout infoLayout, TextView priceText,
                 PanelBinding headerView, TextView hotelText, ListItemBindingBase2 footerView, FrameLayout frameContainer,
                 TextView ratingText, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.attractionText = attractionText;
        this.counterText = counterText;
        this.infoLayout = infoLayout;
        this.priceText = priceText;
        this.headerView = headerView;
        this.hotelText = hotelText;
        this.footerView = footerView;
        this.frameContainer = frameContainer;
        this.ratingText = ratingText;
        this.subtitleText = subtitleText;
    }

}
