package adapters;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.databinding.BindingAdapter;

import app.binding.ViewExtensionsKt;
import app.feature.image.Edge;

/**
 * Binding adapters that shape a view's background.
 */
public final class BackgroundBindingAdapter {

    private BackgroundBindingAdapter() {
    }

    /**
     * Rounds the corners of the view's background by radius pixels. A shape background is mutated
     * so other views sharing the drawable keep their corners; any other background is clipped to a
     * rounded outline instead.
     */
    @BindingAdapter("cornerRadius")
    public static void setCornerRadius(View view, float radius) {
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setCornerRadius(radius);
        } else {
            ViewExtensionsKt.setCornerOutline(view, Edge.ALL, radius);
        }
    }

    /**
     * Sets a shape background with corners of radius pixels. A shape background is mutated and
     * kept; a plain color background is replaced by a shape of the same color.
     */
    @BindingAdapter("backgroundDrawable")
    public static void setBackgroundDrawable(View view, float radius) {
        Drawable background = view.getBackground();
        GradientDrawable shape = background instanceof GradientDrawable
                ? (GradientDrawable) background.mutate() : new GradientDrawable();
        if (background instanceof ColorDrawable) {
            shape.setColor(((ColorDrawable) background).getColor());
        }
        shape.setCornerRadius(radius);
        view.setBackground(shape);
    }
}
