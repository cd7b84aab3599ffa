/*
 * Abstract data-binding base holding one image view plus three unset variables: a position index,
 * a FeaturedItemClickListener and a FeaturedItem. The constructor passes its first three arguments
 * to ViewDataBinding and stores the image view.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.api.model.response.FeaturedItem;
import com.telretec.triple.feature.curation.FeaturedItemClickListener;

public abstract class FeaturedItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  /**
   * Boxed Integer, so it is null rather than 0 until a subclass sets it.
   */
  protected Integer mIndex;

  protected FeaturedItemClickListener mCurationViewModel;

  protected FeaturedItem mItem;

  protected FeaturedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
