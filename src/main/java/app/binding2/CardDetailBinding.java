/*
 * View-binding holder for a card layout whose root is a FrameLayout. The static bind walks the
 * root's descendants, looks up five required views by id and returns a holder exposing them
 * together with the root. It fails fast with a NullPointerException naming the first missing view,
 * so a layout that drops or renames one of those ids breaks at bind time rather than at first use.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telretec.triple.view.widget.EllipsizingTextView;

import app.di2.ViewIds;

public final class CardDetailBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final FrameLayout root;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final Space spacer;

    @NonNull
    public final EllipsizingTextView descriptionText;

    /**
     * Always the same object as the private root field, because bind passes root for both
     * parameters.
     */
    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final TextView valueText;

    private CardDetailBinding(
        @NonNull final FrameLayout root,
        @NonNull final TextView labelText,
        @NonNull final LinearLayout contentLayout,
        @NonNull final Space spacer,
        @NonNull final EllipsizingTextView descriptionText,
        @NonNull final FrameLayout frameContainer,
        @NonNull final TextView valueText
    ) {
        this.root = root;
        this.labelText = labelText;
        this.contentLayout = contentLayout;
        this.spacer = spacer;
        this.descriptionText = descriptionText;
        this.frameContainer = frameContainer;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Lookups run in a fixed order and stop at the first miss. For example, if the spacer is
     * absent, i still holds ViewIds.spacer, and the exception reports the spacer's resource name.
     */
    @NonNull
    public static CardDetailBinding bind(@NonNull final View rootView) {
        // Holds the id of the lookup in progress, so after any failed check it names the view that
        // was missing.
        int i;
        final TextView labelText;
        final LinearLayout contentLayout;
        final Space spacer;
        final EllipsizingTextView descriptionText;
        final TextView valueText;
        final FrameLayout root;
        i = ViewIds.labelText;
        labelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
        if (labelText != null) {
            i = ViewIds.contentLayout;
            contentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (contentLayout != null) {
                i = ViewIds.spacer;
                spacer = (Space) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                if (spacer != null) {
                    i = ViewIds.descriptionText;
                    descriptionText = (EllipsizingTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                    if (descriptionText != null) {
                        // The root is cast only after four lookups succeed; a root that is not a
                        // FrameLayout throws ClassCastException instead of the missing-view error.
                        root = (FrameLayout) rootView;
                        i = ViewIds.valueText;
                        valueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                        if (valueText != null) {
                            return new CardDetailBinding(
                                root,
                                labelText,
                                contentLayout,
                                spacer,
                                descriptionText,
                                root,
                                valueText
                            );
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name so the message is readable.
        final String missingId =
            rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: " .concat(missingId));
    }
}
