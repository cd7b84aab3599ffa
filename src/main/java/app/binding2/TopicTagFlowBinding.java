/*
 * Binds a post topic model to a flow layout. The model's padding field sets the layout's top
 * padding, and its adapter fills the layout with topic tags. setTopic marks 0x4, invalidateAll
 * marks 0x8, and a change of the registered padding ObservableField marks 0x1. executeBindings
 * applies the padding for mask 0xd and the adapter for mask 0xc. setCallback stores the listener
 * without marking a bit or requesting a rebind.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ViewBindingAdapter;
import app.binding.FlowLayoutBindingAdapter;
import com.telretec.triple.api.model.response.community.TopicTag;
import com.telretec.triple.view.widget.flow.FlowLayout;
import app.feature.title.FlowItemAdapter;
import app.feature.date.CommunityItemListener;
import app.feature.profile.PostItemUiModel;

public class TopicTagFlowBinding extends PairBinding {

  // state
  private long mDirtyFlags = -1;

  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final FlowLayout tagFlow;

  public TopicTagFlowBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Uses a single slot, because the root view itself is the flow layout.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private TopicTagFlowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves observable slot 0 for the topic's padding field.
    super(bindingComponent, root, 1
      );
    this.tagFlow = (FlowLayout) bindings[0];
    this.tagFlow.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 falls inside both masks, so the constructor's call applies both padding and adapter.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Ids 31 and 49 route to setCallback and setTopic; any other id returns false.
      if (31 == variableId) {
        setCallback((CommunityItemListener) variable);
      }
      else if (49 == variableId) {
        setTopic((PostItemUiModel.PostTopicUiModel) variable);
      }
      else {
        variableSet = false;
          }
    return variableSet;
  }

      /**
       * Changing only the listener schedules no view update.
       */
      public void setCallback(CommunityItemListener Callback) {
        this.itemViewModel = Callback;
          }
      public void setTopic(PostItemUiModel.PostTopicUiModel Topic) {
        this.detailViewModel = Topic;
        // 0x4 falls inside both 0xd and 0xc, so a new topic refreshes the padding, its
        // registration and the adapter.
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
      }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local id 0 is the padding field registered in executeBindings.
    switch (localFieldId) {
        case 0 :
            return onTopicsChanged((ObservableField<Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onTopicsChanged(ObservableField<Integer> Topics, int fieldId) {
    // Field id 0 signals a change of the value. It marks 0x1, which reruns only the padding step.
    switch (fieldId) {
        case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            }
        return false;
    }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Integer detailViewModelTopicsGet = null;
    ObservableField<Integer> detailViewModelTopicPadding = null;
    PostItemUiModel.PostTopicUiModel detailViewModel = this.detailViewModel;
    FlowItemAdapter<TopicTag> detailViewModelTopicAdapter = null;

    if ((dirtyFlags & 0xdL) != 0) {
                if (detailViewModel != null) {
                    // read detailViewModel.topicPadding
                    detailViewModelTopicPadding = detailViewModel.getTopicPadding();
                }
                // Registers the current topic's padding field as local 0, so its changes reach
                // onTopicsChanged.
                updateRegistration(0, detailViewModelTopicPadding);

                if (detailViewModelTopicPadding != null) {
                    // read detailViewModel.topicPadding.get()
                    detailViewModelTopicsGet = detailViewModelTopicPadding.get();
                }
    }
    // 0xc excludes 0x1, so a padding change alone does not rebind the adapter.
    if ((dirtyFlags & 0xcL) != 0) {

                if (detailViewModel != null) {
                    // read detailViewModel.topicAdapter
                    detailViewModelTopicAdapter = detailViewModel.getTopicAdapter();
                }
    }
    if ((dirtyFlags & 0xdL) != 0) {
        // safeUnbox turns a null Integer into 0. Example: with no topic or no padding value, the
        // top padding becomes 0.
        ViewBindingAdapter.setPaddingTop(this.tagFlow, ViewDataBinding.safeUnbox(detailViewModelTopicsGet));
    }
    if ((dirtyFlags & 0xcL) != 0) {
        // The adapter may be null when no topic is set. It is passed as is to bindAdapter.
        FlowLayoutBindingAdapter.bindAdapter(this.tagFlow, detailViewModelTopicAdapter);
    }
  }
}
