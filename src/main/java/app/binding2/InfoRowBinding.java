/*
 * Abstract data binding base for an info row. It exposes five labels and an icon as public final
 * views and keeps a DocumentItem and a PoiListener as protected variables for a concrete subclass
 * to bind.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import app.filter.DocumentItem;
import app.listener.PoiListener;

public abstract class InfoRowBinding extends ViewDataBinding {
    protected DocumentItem itemHandler;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final TextView thirdLabel;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView fourthLabel;
    @NonNull
    public final TextView fifthLabel;
    protected PoiListener viewModel;

    /**
     * The views are stored in the order given, so a subclass must pass them as the first, second
     * and third labels, then the icon, then the fourth and fifth labels.
     */
    protected InfoRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView firstLabel, TextView secondLabel, TextView thirdLabel, ImageView iconView, TextView fourthLabel, TextView fifthLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.iconView = iconView;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
    }

}
