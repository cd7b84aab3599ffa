/*
 * Abstract data-binding base that stores a checklist card's five views, passed in by the subclass
 * constructor, as final public fields, plus two protected variable slots for subclasses to set and
 * bind.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import checklist.ChecklistEventListener;
import checklist.ChecklistRow;

public abstract class CardItemBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView label;
    protected ChecklistRow.ChecklistItemRow listener;
    @NonNull
    public final ImageView arrow;
    protected ChecklistEventListener presenter;
    @NonNull
    public final TextView subtitle;

    protected CardItemBindingBase(Object tag, View root, int shadowView, ImageView icon,
                                  View divider, TextView label,
                                  ImageView arrow, TextView subtitle) {
        // The int named shadowView goes to ViewDataBinding's constructor, where it sets how many
        // observed local fields the binding tracks.
        super(tag, root, shadowView);
        this.icon = icon;
        this.divider = divider;
        this.label = label;
        this.arrow = arrow;
        this.subtitle = subtitle;
    }
}
