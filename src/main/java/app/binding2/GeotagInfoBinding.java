/*
 * Binds an itinerary header and a map of bitmaps to a card with an image container and three text
 * views. Each setter stores its value, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object lock and refreshes only the
 * views whose inputs changed. Bit 0x1 is the header, 0x2 the bitmap map and 0x4 a full refresh
 * from invalidateAll. setVariable routes ids 49 and 40 to the two setters.
 */
package app.binding2;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.telretec.triple.api.model.response.GeotagStyle;
import itinerary.ui.ItineraryItem;
import app.geotag2.GeotagViewsKt;
import app.di2.ViewIds;

import java.util.List;
import java.util.Map;

public class GeotagInfoBinding extends ImageGalleryBinding {

  // state
  private long mDirtyFlags = -1;

    // setters

    public void setGeotag(ItineraryItem.Header variable) {
            this.mMediaCallback = variable;
        synchronized(this) {
            // The lock keeps this bit from being lost if executeBindings is copying and clearing
            // the flags at the same moment.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
        }

    public void setImageMap(Map<String, Bitmap> variable) {
            this.mImageCache = variable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
        }

  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Maps the two id-only views to slots 5 and 6 of the seven-slot array that mapBindings fills.
    // The constructor casts each slot to its view type, so these numbers must match those casts.
    sViewsWithIds.put(ViewIds.imageThumbnail, 5);
    sViewsWithIds.put(ViewIds.imageAvatar, 6);
  }

  // views
    @NonNull
    private final ConstraintLayout rootLayout;

  public GeotagInfoBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  /**
   * No observables are registered, so the local field count is 0. The six slot indexes must line
   * up with the superclass parameter order, or a cast fails or the wrong view is bound.
   */
  private GeotagInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (ImageView) bindings[5]
      , (FrameLayout) bindings[2]
      , (TextView) bindings[4]
      , (TextView) bindings[1]
      , (ImageView) bindings[6]
      , (TextView) bindings[3]
      );
    // Clears the view tags that mapBindings used to locate each bound view.
    this.imageContainer.setTag(null);
    this.subtitleText.setTag(null);
    this.titleText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.countText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A full refresh is the single bit 0x4. It falls inside both masks 0x7 and 0x5 in
      // executeBindings, so every view is rebound on the next pass. This value also replaces the
      // initial all-ones value set at construction.
      mDirtyFlags = 0x4L;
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
      if (49 == variableId) {
        setGeotag((ItineraryItem.Header) variable);
      }
      else if (40 == variableId) {
        setImageMap((Map<String, Bitmap>) variable);
      }
      else {
        variableSet = false;
          }
    return variableSet;
  }

  /**
   * Always returns false because this binding registers no observable fields.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies the flags and clears them under the lock. A setter that runs during binding then adds
    // its bit for the next pass instead of losing it.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String title = null;
    String geotagDateRange = null;
    Map<String, Bitmap> imageMap = mImageCache;
    ItineraryItem.Header geotag = mMediaCallback;
    List<GeotagStyle> geotagEmoji = null;

    // 0x7 means something changed. The date range and title are read only under 0x5, when the
    // header was set or a full refresh is pending.
    if ((dirtyFlags & 0x7L) != 0) {

        if ((dirtyFlags & 0x5L) != 0) {

                if (geotag != null) {
                    // read geotag.dateRange
                    geotagDateRange = geotag.getDateRange();
                    // read geotag.title
                    title = geotag.getTitle();
                }
        }

                // Styles are read for any bit, because the image container below is redrawn even
                // when only the bitmap map changed.
                if (geotag != null) {
                    // read geotag.geotagStyles
                    geotagEmoji = geotag.getGeotagStyles();
                }
    }
    // Example: setImageMap alone leaves dirty 0x2. Since 0x2 & 0x7 is nonzero, the container is
    // redrawn with the header's styles and the new bitmaps.
    if ((dirtyFlags & 0x7L) != 0) {
        GeotagViewsKt.showGeotagStyles(this.imageContainer, geotagEmoji, imageMap);
    }
    // Continuing that example, 0x2 & 0x5 is 0, so the text views keep their values. With a null
    // header, all three views get null values.
    if ((dirtyFlags & 0x5L) != 0) {
        TextViewBindingAdapter.setText(this.subtitleText, geotagDateRange);
        GeotagViewsKt.setGeotagNames(this.titleText, geotagEmoji);
        TextViewBindingAdapter.setText(this.countText, title);
    }
  }
}
