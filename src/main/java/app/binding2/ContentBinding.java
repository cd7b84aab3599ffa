package app.binding2;

import android.view.View;

import app.feature.text.CommunityListItem;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding that holds only the CommunityListItem.Article variable and no view references.
 */
public abstract class ContentBinding extends ViewDataBinding {
  protected CommunityListItem.Article mContent;

  protected ContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
