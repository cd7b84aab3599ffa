/*
 * View binding for the title_subtitle layout: inflate builds the view tree, and bind finds the two
 * text views by id and wraps them with the root LinearLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import res.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TitleSubtitleBinding2 implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private TitleSubtitleBinding2(
            @NonNull LinearLayout rootLayout, @NonNull TextView titleText, @NonNull TextView subtitleText
    ) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TitleSubtitleBinding2 inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent
    ) {
        // The inflater never attaches; parent only supplies layout params, and the view is added
        // to it here when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.title_subtitle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleSubtitleBinding2 bind(@NonNull View rootView) {
        int id;
        // id holds the id of the last lookup, so after a break it names the view that was missing.
        missingId:
        {
            id = R.id.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            return new TitleSubtitleBinding2(
                    (LinearLayout) rootView, titleText, subtitleText
            );
        }
        // The resource name of the missing id goes into the exception message; a root that is not
        // a LinearLayout fails earlier, at the cast.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
