/*
 * Abstract base for a header screen binding. It exposes the back button, two recycler views (one
 * orientation-aware, one that scrolls to center on click), a container, an image and a title
 * switcher. It keeps a PlanSelfPackageUiModel for subclasses to bind into them.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.feature.selection.PlanSelfPackageUiModel;

import com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView;
import com.telretec.triple.view.widget.recyclerview.ScrollToCenterWhenClickRecyclerView;

public abstract class RecyclerHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final OrientationAwareRecyclerView recyclerView;

    @NonNull
    public final ScrollToCenterWhenClickRecyclerView centerRecyclerView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextSwitcher titleSwitcher;

    protected PlanSelfPackageUiModel viewModel;

  /**
   * Subclasses pass in the views they found, and this stores them as given. _localFieldCount goes
   * to ViewDataBinding as the number of observable slots.
   */
  protected RecyclerHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, OrientationAwareRecyclerView recyclerView,
      ScrollToCenterWhenClickRecyclerView centerRecyclerView, ConstraintLayout container,
      ImageView imageView, TextSwitcher titleSwitcher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.centerRecyclerView = centerRecyclerView;
    this.container = container;
    this.imageView = imageView;
    this.titleSwitcher = titleSwitcher;
  }
}
