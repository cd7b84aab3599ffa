/*
 * Abstract data-binding holder with no child view fields, only protected slots for a list of media
 * items and the handler that subclasses bind.
 */
package app.binding2;

import android.view.View;

import com.telretec.triple.api.model.response.image.Media;

import java.util.List;

import app.feature.image.MediaHandler;

public abstract class MediaListBinding3 extends androidx.databinding.ViewDataBinding {

  protected List<Media> mediaList;

  protected MediaHandler mediaPresenter;

  protected MediaListBinding3(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
