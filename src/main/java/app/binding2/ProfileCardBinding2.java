package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.syvonia.FenvoRiaReview;

import com.telretec.triple.view.widget.RoundedStrokeImageView;

public abstract class ProfileCardBinding2 extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final View divider;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final RoundedStrokeImageView avatarView;

    @NonNull
    public final TextView titleView;

    /**
     * Parameters come in the order title, divider, avatar, subtitle, which differs from the field
     * order. Subclasses must pass views in this order.
     */
    protected ProfileCardBinding2(
            Object bindingComponent,
            View root,
            int localFieldCount,
            TextView titleView,
            View divider,
            RoundedStrokeImageView avatarView,
            TextView subtitleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.divider = divider;
        this.avatarView = avatarView;
        this.subtitleView = subtitleView;
    }

    /**
     * Null until a subclass sets it.
     */
    protected FenvoRiaReview cardHandler;
}
