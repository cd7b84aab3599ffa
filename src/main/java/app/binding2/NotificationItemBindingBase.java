/*
 * Defines the base of a notification row binding: an action view, an avatar image, title and body
 * texts, and two variables, a NotificationItemListener and a NotificationUiModel, that subclasses
 * set and bind.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.feature.notification.NotificationItemListener;
import app.spot.NotificationUiModel;

public abstract class NotificationItemBindingBase extends ViewDataBinding {
    @NonNull
    public final View actionView;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final TextView bodyView;
    @NonNull
    public final TextView titleView;
    // variables
    protected NotificationItemListener mNotificationItem;
    protected NotificationUiModel mViewModel;

    /**
     * The parameters take titleView before bodyView, which is the reverse of the field declaration
     * order, so callers must pass them in this order.
     */
    protected NotificationItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , View actionView, ImageView avatarView, TextView titleView, TextView bodyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionView = actionView;
        this.avatarView = avatarView;
        this.titleView = titleView;
        this.bodyView = bodyView;
    }
}
