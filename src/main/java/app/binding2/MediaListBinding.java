/*
 * Base binding that carries a list of Media and a MediaHandler for subclasses to bind, with no
 * views of its own. Its constructor only forwards to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telretec.triple.api.model.response.image.Media;

import java.util.List;

import app.feature.image.MediaHandler;

public abstract class MediaListBinding extends ViewDataBinding {
  protected List<Media> mediaList;

  protected MediaHandler handler;

  protected MediaListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
