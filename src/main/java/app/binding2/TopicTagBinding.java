/*
 * Abstract data-binding holder with no child view fields, keeping only the topic tag that
 * subclasses bind to the layout.
 */
package app.binding2;

import android.view.View;

import com.telretec.triple.api.model.response.community.TopicTag;

public abstract class TopicTagBinding extends androidx.databinding.ViewDataBinding {

  protected TopicTag mTopicTag;

  protected TopicTagBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
