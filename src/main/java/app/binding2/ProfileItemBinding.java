/*
 * Abstract data binding base for a profile row. It has a rounded image, a name label, an action
 * button and the root ConstraintLayout, plus a ListItem.PoiItem and a PoiClickListener as
 * protected variables.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import app.spot.ListItem;
import com.telretec.triple.view.widget.RoundedStrokeImageView;
import search.ui.PoiClickListener;

public abstract class ProfileItemBinding extends ViewDataBinding {
    @NonNull
    public final RoundedStrokeImageView imageView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final ConstraintLayout rootLayout;
    protected ListItem.PoiItem itemHandler;

    protected PoiClickListener viewModel;

    @NonNull
    public final ImageButton actionButton;

    /**
     * The action button is the first view argument. The constructor only stores the four views
     * after the superclass setup.
     */
    protected ProfileItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton actionButton, RoundedStrokeImageView imageView, TextView nameView, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.nameView = nameView;
        this.rootLayout = rootLayout;
    }

}
