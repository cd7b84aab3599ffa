/*
 * Abstract binding for a section with a title, a RecyclerView list and an empty-state TextView. It
 * has four variable slots for the subclass: viewState (ImpressionListener), label (String),
 * sectionState (ItineraryListener) and sectionInfo (RecommendationItinerariesItem).
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.feature.date.ItineraryListener;
import app.impression.ImpressionListener;
import app.feature.profile.CommunityListItem;

public abstract class SectionListBinding5 extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView emptyView;

  protected ImpressionListener viewState;

  protected String label;

  protected ItineraryListener sectionState;

  protected CommunityListItem.RecommendationItinerariesItem sectionInfo;

  /**
   * Stores the three views the subclass located; the superclass keeps the root and observer count.
   */
  protected SectionListBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, RecyclerView listView, TextView emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.listView = listView;
    this.emptyView = emptyView;
  }
}
