/*
 * Abstract data-binding holder for a row with an overlay view, an icon and a caption. The
 * constructor passes the component, root and observed-field count to ViewDataBinding and stores
 * the three views unchanged. The protected checklist category row and event listener are never
 * assigned here, so they stay null until a subclass sets them.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import checklist.ChecklistEventListener;
import checklist.ChecklistRow;

public abstract class CaptionBinding extends ViewDataBinding {
  @NonNull
  public final View overlayView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView captionView;

  protected ChecklistRow.ChecklistCategoryRow mItemState;

  protected ChecklistEventListener mViewState;

  protected CaptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View overlayView, ImageView iconView, TextView captionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.overlayView = overlayView;
    this.iconView = iconView;
    this.captionView = captionView;
  }
}
