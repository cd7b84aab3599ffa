/*
 * Binds a home card to one offline-item variable: a thumbnail, title, description, detail and
 * subtitle texts, a progress bar, a loading icon and a secondary action text. Eight observables of
 * the item are watched in local slots 0 to 7, each with one dirty bit from 0x1 to 0x80; 0x100
 * marks a new item and 0x200 a full rebind. executeBindings reads only the observables whose own
 * bit, or one of those two bits, is set, and writes only the matching views. Three click listeners
 * are created once and forward to onItemClick, which calls the item's download or stop action.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import resources.ThemeResources;
import app.syvonia.FenvoRiaOffline;
import res.Drawables;
import res.Strings;

import com.telretec.triple.view.widget.LoadingIconView;

public class ItemHomeCardBinding
  extends SummaryBinding2
  implements ClickListener.ClickCallback
{
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  private static final SparseIntArray viewsWithIds = null;
  @NonNull
  private final ConstraintLayout rootLayout;
  @NonNull
  private final TextView titleView;
  @NonNull
  private final TextView descriptionView;
  @NonNull
  private final TextView detailView;
  @NonNull
  private final TextView subtitleView;
  @NonNull
  private final LoadingIconView loadingIconView;
  @NonNull
  private final ProgressBar progressBar;
  @NonNull
  private final TextView secondaryActionView;
  @NonNull
  private final ImageView thumbnailView;
  /**
   * Each listener passes a fixed callback id to onItemClick: 1 for the thumbnail, 2 for the
   * subtitle, 3 for the secondary action.
   */
  private final View.OnClickListener thumbnailClickListener;
  private final View.OnClickListener secondaryActionClickListener;
  private final View.OnClickListener subtitleClickListener;
  // Each bit marks a variable or observable that still has to be rebound.
  private long dirtyFlags;
  
  public ItemHomeCardBinding(DataBindingComponent bindingComponent, @NonNull View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
  }
  
  private ItemHomeCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Eight local observable slots, one for each watched field of the item.
    super(bindingComponent, root, 8);
    long l1 = -1L;
    this.dirtyFlags = l1;
    this.rootLayout = ((ConstraintLayout)bindings[0]);
    this.rootLayout.setTag(null);
    this.titleView = ((TextView)bindings[2]);
    this.titleView.setTag(null);
    this.descriptionView = ((TextView)bindings[3]);
    this.descriptionView.setTag(null);
    this.detailView = ((TextView)bindings[4]);
    this.detailView.setTag(null);
    this.subtitleView = ((TextView)bindings[6]);
    this.subtitleView.setTag(null);
    this.loadingIconView = ((LoadingIconView)bindings[8]);
    this.loadingIconView.setTag(null);
    this.progressBar = ((ProgressBar)bindings[5]);
    this.progressBar.setTag(null);
    this.secondaryActionView = ((TextView)bindings[7]);
    this.secondaryActionView.setTag(null);
    this.thumbnailView = ((ImageView)bindings[1]);
    this.thumbnailView.setTag(null);
    setRootTag(root);
    // The listeners must exist before invalidateAll, because the first pass attaches them.
    this.thumbnailClickListener = new ClickListener(this, 1);
    this.secondaryActionClickListener = new ClickListener(this, 3);
    this.subtitleClickListener = new ClickListener(this, 2);
    invalidateAll();
  }
  
  /**
   * Slot 4, the button label registered in executeBindings, sets bit 0x10. These handlers return
   * true only for fieldId 0, a whole-value change.
   */
  private boolean onSubtitleChanged(ObservableField<String> subtitle, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.dirtyFlags |= 0x10L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Slot 6, the download status, sets bit 0x40 so the thumbnail drawable is chosen again.
   */
  private boolean onTypeChanged(ObservableField<FenvoRiaOffline.DownloadStatus> status, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.dirtyFlags |= 0x40L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onDetailChanged(ObservableField<String> detail, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.dirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onTitleChanged(ObservableField<String> title, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.dirtyFlags |= 0x20L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onSecondaryActionVisibleChanged(ObservableBoolean visible, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.dirtyFlags |= 0x80L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onProgressVisibleChanged(ObservableBoolean visible, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.dirtyFlags |= 0x8L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onLoadingVisibleChanged(ObservableBoolean visible, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.dirtyFlags |= 0x4L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onDescriptionChanged(ObservableField<String> description, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.dirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // There are no included layouts, so pending work means only the local dirty bits.
      if (this.dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // 512 is bit 0x200. Every mask in executeBindings includes it, so a full rebind rereads all
      // eight observables and attaches the click listeners.
      this.dirtyFlags = 512L;
    }
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Slot numbers match the updateRegistration calls in executeBindings; any other slot is
    // ignored.
    switch (localFieldId)
    {
    case 0: 
      return onDescriptionChanged((ObservableField)object, fieldId);
    case 1: 
      return onDetailChanged((ObservableField)object, fieldId);
    case 2: 
      return onLoadingVisibleChanged((ObservableBoolean)object, fieldId);
    case 3: 
      return onProgressVisibleChanged((ObservableBoolean)object, fieldId);
    case 4: 
      return onSubtitleChanged((ObservableField)object, fieldId);
    case 5: 
      return onTitleChanged((ObservableField)object, fieldId);
    case 6: 
      return onTypeChanged((ObservableField)object, fieldId);
    case 7: 
      return onSecondaryActionVisibleChanged((ObservableBoolean)object, fieldId);
    default: 
      return false;
    }
  }
  
  @Override
  public final void onItemClick(int callbackId, View view)
  {
    // The item is read at click time; if none has been set the click does nothing.
    FenvoRiaOffline card;
    switch (callbackId)
    {
    // The secondary action stops; the subtitle and the thumbnail both start the download.
    case 3: 
      card = this.mSummary;
      if (card != null) {
        card.onStopClick();
      }
      return;
    case 2: 
      card = this.mSummary;
      if (card != null) {
        card.onDownloadClick();
      }
      return;
    case 1: 
      card = this.mSummary;
      if (card != null) {
        card.onDownloadClick();
      }
      return;
    default: 
      return;
    }
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    if (49 == variableId)
    {
      setItem((FenvoRiaOffline)variable);
      return true;
    }
    return false;
  }
  
  public void setItem(FenvoRiaOffline item)
  {
    this.mSummary = item;
    synchronized (this)
    {
      // Bit 0x100 is in every field mask, so a new item rereads every observable and moves each
      // registration to the new item's fields.
      this.dirtyFlags |= 256L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings()
  {
    long flags;
    synchronized (this)
    {
      flags = this.dirtyFlags;
      // Bits are taken and cleared under the lock; changes made during binding set fresh bits and
      // schedule another pass.
      this.dirtyFlags = 0L;
    }
    FenvoRiaOffline card = this.mSummary;
    String description;
    String detail;
    boolean progressVisible;
    String subtitle;
    String title;
    Drawable statusDrawable;
    boolean secondaryActionVisible;
    boolean loadingVisible;
    int titleMissing;
    // 0x3ff is every dirty bit; if none is set, the else branch leaves every value empty.
    if ((0x3ffL & flags) != 0L)
    {
      // Each mask 0x3NN is the field's own bit plus 0x100 and 0x200. Example: a description change
      // sets 0x1, so 0x301 matches but 0x302 to 0x380 do not, and the other views keep their
      // content.
      if ((flags & 0x301L) != 0L)
      {
        ObservableField<String> descriptionField;
        if (card != null) {
          descriptionField = card.getDescription();
        } else {
          descriptionField = null;
        }
        // Registering null when the item or field is missing drops the previous listener in this
        // slot.
        updateRegistration(0, descriptionField);
        if (descriptionField != null) {
          description = descriptionField.get();
        } else {
          description = null;
        }
      }
      else
      {
        description = null;
      }
      if ((flags & 0x302L) != 0L)
      {
        ObservableField<String> detailField;
        if (card != null) {
          // The detail view shows the item's headline field.
          detailField = card.getHeadline();
        } else {
          detailField = null;
        }
        updateRegistration(1, detailField);
        if (detailField != null) {
          detail = detailField.get();
        } else {
          detail = null;
        }
      }
      else
      {
        detail = null;
      }
      if ((flags & 0x304L) != 0L)
      {
        ObservableBoolean loadingField;
        if (card != null) {
          loadingField = card.getLoading();
        } else {
          loadingField = null;
        }
        updateRegistration(2, loadingField);
        if (loadingField != null) {
          loadingVisible = loadingField.get();
        } else {
          loadingVisible = false;
        }
      }
      else
      {
        loadingVisible = false;
      }
      if ((flags & 0x308L) != 0L)
      {
        ObservableBoolean progressField;
        if (card != null) {
          progressField = card.getDownloading();
        } else {
          progressField = null;
        }
        updateRegistration(3, progressField);
        if (progressField != null) {
          progressVisible = progressField.get();
        } else {
          progressVisible = false;
        }
      }
      else
      {
        progressVisible = false;
      }
      if ((flags & 0x310L) != 0L)
      {
        ObservableField<String> subtitleField;
        if (card != null) {
          // The subtitle view shows the button label field.
          subtitleField = card.getButtonLabel();
        } else {
          subtitleField = null;
        }
        updateRegistration(4, subtitleField);
        if (subtitleField != null) {
          subtitle = subtitleField.get();
        } else {
          subtitle = null;
        }
      }
      else
      {
        subtitle = null;
      }
      long titleFieldFlags = flags & 0x320L;
      if (titleFieldFlags != 0L)
      {
        ObservableField<String> titleField;
        if (card != null) {
          titleField = card.getTitleText();
        } else {
          titleField = null;
        }
        updateRegistration(5, titleField);
        if (titleField != null) {
          title = titleField.get();
        } else {
          title = null;
        }
        // A null title, including when there is no item, is replaced further down by a fallback
        // string resource.
        if (title == null) {
          titleMissing = 1;
        } else {
          titleMissing = 0;
        }
        if (titleFieldFlags != 0L) {
          flags |= titleMissing != 0 ? 8192L : 4096L;
        }
      }
      else
      {
        title = null;
        titleMissing = 0;
      }
      long statusFlags = flags & 0x340L;
      if (statusFlags != 0L)
      {
        ObservableField<FenvoRiaOffline.DownloadStatus> statusField;
        if (card != null) {
          statusField = card.getDownloadStatus();
        } else {
          statusField = null;
        }
        updateRegistration(6, statusField);
        int isPreview;
        // Only PREVIEW picks the preview icon; any other status, a null status or no item picks
        // the default icon. Example: status PREVIEW gives isPreview 1, so previewIcon is loaded
        // through the thumbnail's context.
        if ((statusField != null ? statusField.get() : null) == FenvoRiaOffline.DownloadStatus.PREVIEW) {
          isPreview = 1;
        } else {
          isPreview = 0;
        }
        if (statusFlags != 0L) {
          flags |= isPreview != 0 ? 2048L : 1024L;
        }
        statusDrawable = ThemeResources.getDrawable(thumbnailView.getContext(), isPreview != 0 ? com.telretec.triple.R.drawable.previewIcon : com.telretec.triple.R.drawable.iconDefault);
      }
      else
      {
        statusDrawable = null;
      }
      if ((flags & 0x380L) != 0L)
      {
        ObservableBoolean secondaryActionField;
        if (card != null) {
          // The secondary action reads the same downloading observable as the progress bar,
          // registered again under slot 7, so both views get the same visibility value.
          secondaryActionField = card.getDownloading();
        } else {
          secondaryActionField = null;
        }
        updateRegistration(7, secondaryActionField);
        if (secondaryActionField != null) {
          secondaryActionVisible = secondaryActionField.get();
        } else {
          secondaryActionVisible = false;
        }
      }
      else
      {
        secondaryActionVisible = false;
      }
    }
    else
    {
      description = null;
      detail = null;
      subtitle = null;
      statusDrawable = null;
      title = null;
      loadingVisible = false;
      titleMissing = 0;
      progressVisible = false;
      secondaryActionVisible = false;
    }
    // The title mask is taken again here because the block above may have been skipped; when its
    // bits are clear, the title view is not written.
    long titleFlags = flags & 0x320L;
    if (titleFlags != 0L)
    {
      if (titleMissing != 0) {
        // Example: getTitleText() holds null, so titleMissing is 1 and the title view shows
        // Strings.fallback_title.
        title = titleView.getResources().getString(Strings.fallback_title);
      }
    }
    else
    {
      title = null;
    }
    if ((flags & 0x340L) != 0L) {
      ImageViewBindingAdapter.setImageDrawable(thumbnailView, statusDrawable);
    }
    // The listeners do not depend on the item, so they are attached only on a full rebind.
    if ((0x200L & flags) != 0L)
    {
      ViewExtensionsKt.setClickListener(thumbnailView, thumbnailClickListener, null);
      ViewExtensionsKt.setClickListener(subtitleView, subtitleClickListener, null);
      ViewExtensionsKt.setClickListener(secondaryActionView, secondaryActionClickListener, null);
    }
    if (titleFlags != 0L) {
      TextViewBindingAdapter.setText(titleView, title);
    }
    if ((flags & 0x301L) != 0L) {
      TextViewBindingAdapter.setText(descriptionView, description);
    }
    if ((flags & 0x302L) != 0L) {
      TextViewBindingAdapter.setText(detailView, detail);
    }
    // The progress bar's visibility follows the downloading flag; it gets false when the item or
    // the flag is missing.
    if ((flags & 0x308L) != 0L) {
      ViewExtensionsKt.setVisibleOrGone(progressBar, progressVisible);
    }
    if ((flags & 0x310L) != 0L) {
      TextViewBindingAdapter.setText(subtitleView, subtitle);
    }
    if ((flags & 0x380L) != 0L) {
      ViewExtensionsKt.setVisibleOrGone(secondaryActionView, secondaryActionVisible);
    }
    // The loading icon gets the item's loading flag, or false when the item or the flag is
    // missing.
    if ((flags & 0x304L) != 0L) {
      ViewExtensionsKt.setVisibleOrGone(loadingIconView, loadingVisible);
    }
  }
}
