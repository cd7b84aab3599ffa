/*
 * Abstract data-binding base for an item with a rounded-stroke image, a name text, play and mute
 * buttons and a container. It stores the five views from a subclass and declares one abstract
 * setter for each of the five protected variable fields, and every concrete subclass must
 * implement all five.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.view.widget.RoundedStrokeImageView;

import app.listener.SpotListener;
import app.spot.Spot;

public abstract class RoundedStrokeBinding2 extends ViewDataBinding {

    @NonNull
    public final RoundedStrokeImageView imageView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageButton playButton;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageButton muteButton;

    protected Spot startItem;

    protected Spot endItem;

    protected SpotListener state;

    /**
     * Boxed Boolean, so it can be null as well as true or false; unboxing it without a null check
     * throws NullPointerException.
     */
    protected Boolean checked;

    protected Boolean visible;

    protected RoundedStrokeBinding2(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        ImageButton playButton,
        ImageButton muteButton,
        RoundedStrokeImageView imageView,
        TextView nameText,
        LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playButton = playButton;
        this.muteButton = muteButton;
        this.imageView = imageView;
        this.nameText = nameText;
        this.container = container;
    }

    /**
     * Declared abstract so callers holding this base type can set each variable without knowing
     * the concrete subclass.
     */
    public abstract void setState(SpotListener state);

    public abstract void setChecked(Boolean checked);

    public abstract void setStartItem(Spot startItem);

    public abstract void setEndItem(Spot endItem);

    public abstract void setVisible(Boolean visible);
}
