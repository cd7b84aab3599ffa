/*
 * Inflates or wraps the dialog's layout and looks up its nine child views once, keeping them in
 * public fields so callers can use them without their own lookups. inflate always inflates
 * unattached, adds the root to the parent itself when asked, and then passes the root to bind.
 * bind looks the views up in a fixed order, stops at the first one absent and throws. A binding
 * object therefore exists only when every view was found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telretec.triple.R;

/**
 * View binding of layout/dialog_accept_terms_of_location: the location-terms row (title, badge,
 * detail link, accept box) and the location-permission row (title, badge, status, settings link).
 */
public final class DialogAcceptTermsOfLocationBinding implements ViewBinding {
    /**
     * The layout's root. getRoot returns it, and bind casts the view it is given to LinearLayout
     * to fill it.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView close;
    @NonNull
    public final TextView termsTitle;
    @NonNull
    public final View termsBadge;
    @NonNull
    public final TextView termsDetail;
    @NonNull
    public final CheckBox accept;
    @NonNull
    public final TextView locationTitle;
    @NonNull
    public final View locationBadge;
    @NonNull
    public final TextView locationStatus;
    @NonNull
    public final TextView permissionSetting;

    private DialogAcceptTermsOfLocationBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
            @NonNull TextView termsTitle, @NonNull View termsBadge, @NonNull TextView termsDetail,
            @NonNull CheckBox accept, @NonNull TextView locationTitle, @NonNull View locationBadge,
            @NonNull TextView locationStatus, @NonNull TextView permissionSetting) {
        this.rootView = rootView;
        this.close = close;
        this.termsTitle = termsTitle;
        this.termsBadge = termsBadge;
        this.termsDetail = termsDetail;
        this.accept = accept;
        this.locationTitle = locationTitle;
        this.locationBadge = locationBadge;
        this.locationStatus = locationStatus;
        this.permissionSetting = permissionSetting;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAcceptTermsOfLocationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params, and the
        // view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAcceptTermsOfLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false even when asked to attach, because with true inflate would
        // return the parent rather than the layout root that bind needs.
        View root = inflater.inflate(R.layout.dialog_accept_terms_of_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAcceptTermsOfLocationBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so the error below can name the view that was
        // absent.
        int id = R.id.close;
        ImageView close = ViewBindings.findChildViewById(rootView, id);
        // Each lookup runs only if the one before found its view, and the assignment to id inside
        // the argument is skipped along with it. Example: if termsDetail is absent, id becomes
        // R.id.termsDetail, accept and every later lookup are skipped, and id keeps that value.
        TextView termsTitle = close == null ? null : ViewBindings.findChildViewById(rootView, id = R.id.termsTitle);
        View termsBadge = close == null || termsTitle == null ? null : ViewBindings.findChildViewById(rootView, id = R.id.termsBadge);
        TextView termsDetail = termsBadge == null ? null : ViewBindings.findChildViewById(rootView, id = R.id.termsDetail);
        CheckBox accept = termsDetail == null ? null : ViewBindings.findChildViewById(rootView, id = R.id.accept);
        TextView locationTitle = accept == null ? null : ViewBindings.findChildViewById(rootView, id = R.id.locationTitle);
        View locationBadge = locationTitle == null ? null : ViewBindings.findChildViewById(rootView, id = R.id.locationBadge);
        TextView locationStatus = locationBadge == null ? null : ViewBindings.findChildViewById(rootView, id = R.id.locationStatus);
        TextView permissionSetting = locationStatus == null ? null : ViewBindings.findChildViewById(rootView, id = R.id.permissionSetting);
        if (permissionSetting == null) {
            // Turns the absent view's id into its resource name for the message, which in the case
            // above is the full resource name of termsDetail.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new DialogAcceptTermsOfLocationBinding((LinearLayout) rootView, close, termsTitle, termsBadge,
                termsDetail, accept, locationTitle, locationBadge, locationStatus, permissionSetting);
    }
}
