/*
 * Abstract binding with no view fields, only two variable slots for a concrete subclass:
 * mediaList, a list of Media, and mediaHelper, a MediaHandler.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.feature.image.MediaHandler;

import com.telretec.triple.api.model.response.image.Media;

import java.util.List;

public abstract class MediaListBinding2 extends ViewDataBinding {
  protected List<Media> mediaList;

  protected MediaHandler mediaHelper;

  protected MediaListBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
