/*
 * Abstract binding base exposing a recycler view and an empty-state text view. It also holds a
 * recommendation-regions success state and a PostCurationListener for subclasses to bind. The
 * constructor forwards to ViewDataBinding and stores the two views passed in.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.actions.PostCurationListener;
import app.servicemain.SectionUiModel2;
import com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView;

public abstract class RecyclerBinding2 extends ViewDataBinding {

    @NonNull
    public final OrientationAwareRecyclerView recyclerView;

    @NonNull
    public final TextView emptyText;

    protected SectionUiModel2.RecommendationRegionsUiModel.RecommendationRegionsSuccessUiModel mHeaderState;
    protected PostCurationListener mAdapter;

    protected RecyclerBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , OrientationAwareRecyclerView recyclerView
        , TextView emptyText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

}
