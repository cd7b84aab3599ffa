/*
 * Binds a place search result row: a title highlighted with the search query, a description, a
 * thumbnail, a distance text and a select label. It combines two inputs: the result item, and a ui
 * model that holds the query, the search type and the distance settings. Each input has its own
 * dirty bit, so executeBindings rereads only the values that depend on what changed. The root and
 * the select label each get a ClickListener. onItemClick uses the listener's source id to call a
 * different method on the result listener, reading the listener, the item and the section index at
 * click time.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.TextViewUtilsKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.extras.PoiTextFormatter;
import app.listener.SearchResultListener;
import app.spot.SearchResultItem;
import app.spot.SearchResultFragmentUiModel;
import app.spot.SearchType;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telretec.triple.api.model.response.Document;
import com.telretec.triple.view.widget.RoundedStrokeImageView;

public class ItemPlaceBinding extends SectionEntryBinding implements ClickListener.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The divider has no binding expression, so it is located by its view id and stored at binding
    // index 6 instead of being found by a binding tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.divider, 6);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  // listeners
  private final View.OnClickListener clickListenerPlus;
  private final View.OnClickListener clickListenerMinus;
  // state
  private long dirtyFlags = -1L;

  /**
   * Seven binding slots: index 0 is the root, 2 the thumbnail, 6 the divider, and 1, 3, 4 and 5
   * are the four text views handed to the superclass.
   */
  public ItemPlaceBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemPlaceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Views are passed up in the superclass's parameter order, not in binding-index order. A local
    // field count of 0 means no observable is registered.
    super(
        bindingComponent,
        root,
        0,
        (android.widget.TextView) bindings[5],
        (android.widget.TextView) bindings[4],
        (android.view.View) bindings[6],
        (RoundedStrokeImageView) bindings[2],
        (android.widget.TextView) bindings[1],
        (android.widget.TextView) bindings[3]);
    this.subtitleText.setTag(null);
    this.saleText.setTag(null);
    this.thumbnailImage.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.priceText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // The two source ids let onItemClick tell the views apart: id 2 is attached to priceText and
    // id 1 to the root layout.
    this.clickListenerPlus = new ClickListener(this, 2);
    this.clickListenerMinus = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Dirty bits are 0x1 for the item, 0x2 for the section index, 0x4 for the listener, 0x8 for
      // the ui model and 0x10 for a full rebind.
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void onItemClick(int sourceId, View callbackArg_0) {
    final SearchResultItem.PoiItem pricingViewModel = this.pricingViewModel;
    final SearchResultListener sectionViewModel = this.sectionListener;
    // Source 2 (priceText) calls onSearchResultClick with the item. Source 1 (the root) calls
    // onSearchResultPosition with the item and the section index, which may be null. Any other id
    // does nothing, and a null listener makes either tap a no-op.
    switch (sourceId) {
      case 2: {
        if (sectionViewModel != null) {
          sectionViewModel.onSearchResultClick(pricingViewModel);
        }
        break;
      }
      case 1: {
        final java.lang.Integer sectionViewModelSectionIndex = this.sectionIndex;
        if (sectionViewModel != null) {
          sectionViewModel.onSearchResultPosition(pricingViewModel, sectionViewModelSectionIndex);
        }
        break;
      }
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (49 == variableId) {
      setPlaceViewData((SearchResultItem.PoiItem) variable);
    } else if (64 == variableId) {
      setPlaceCount((java.lang.Integer) variable);
    } else if (31 == variableId) {
      setPlaceHandler((SearchResultListener) variable);
    } else if (54 == variableId) {
      setPlaceBindingData((SearchResultFragmentUiModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPlaceBindingData(
      @Nullable SearchResultFragmentUiModel PlaceBindingData) {
    this.sectionViewModel = PlaceBindingData;
    synchronized (this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(54);
    super.requestRebind();
  }

  /**
   * The listener and the section index are read only in onItemClick, so their bits 0x4 and 0x2
   * appear in no mask in executeBindings.
   */
  public void setPlaceHandler(@Nullable SearchResultListener PlaceHandler) {
    this.sectionListener = PlaceHandler;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  public void setPlaceViewData(@Nullable SearchResultItem.PoiItem PlaceViewData) {
    this.pricingViewModel = PlaceViewData;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }

  public void setPlaceCount(@Nullable java.lang.Integer PlaceCount) {
    this.sectionIndex = PlaceCount;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(64);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    SearchResultItem.PoiItem placeViewData = this.pricingViewModel;
    SearchResultFragmentUiModel placeBindingData = this.sectionViewModel;
    int placeViewDataDocumentStringRes = 0;
    CharSequence placeViewDataDescription = null;
    java.lang.String placeViewDataTitle = null;
    java.lang.String placeViewDataImageUrl = null;
    java.lang.String placeBindingDataQuery = null;
    java.lang.String placeBindingDataDistanceText = null;
    Document placeViewDataDocument = null;
    SearchType placeBindingDataSearchType = null;
    boolean placeBindingDataShowDistance = false;
    boolean placeBindingDataSortByDistance = false;
    boolean selectTextVisible = false;
    int distanceTextColor = 0;
    // 0x19 covers the item bit (0x1), the ui model bit (0x8) and the full-rebind bit (0x10); every
    // value computed inside needs at least one of them.
    long dirtyFlagsOrLe8 = dirtyFlags & 0x19L;
    if (dirtyFlagsOrLe8 != 0) {
      // 0x11 limits the image and description reads to item changes, because they do not use the
      // ui model. When there is no document, getDocumentStringRes receives null.
      if ((dirtyFlags & 0x11L) != 0) {
        if (placeViewData != null) {
          // read placeViewData.document
          placeViewDataDocument = placeViewData.getDocument();
          // read placeViewData.imageUrl
          placeViewDataImageUrl = placeViewData.getImageUrl();
          // read placeViewData.getDescription(context)
          placeViewDataDescription = placeViewData.getDescription(getRoot().getContext());
        }

        // read PoiTextFormatter.getDocumentStringRes(placeViewData.document.type)
        placeViewDataDocumentStringRes = PoiTextFormatter.getDocumentStringRes(
            placeViewDataDocument != null ? placeViewDataDocument.getType() : null);
      }
      if (placeViewData != null) {
        // read placeViewData.title
        placeViewDataTitle = placeViewData.getTitle();
      }
      if (placeBindingData != null) {
        // read placeBindingData.distanceText
        placeBindingDataDistanceText = placeBindingData.getDistanceText(placeViewData);
      }

      if (placeBindingData != null) {
        // read placeBindingData.query
        placeBindingDataQuery = placeBindingData.getQuery();
      }
      // 0x18 covers the values that depend only on the ui model. For example, setPlaceViewData
      // alone leaves the flags at 0x1, and 0x1 & 0x18 = 0, so the distance colour and both
      // visibilities keep their previous values.
      long dirtyFlagsOrLe18 = dirtyFlags & 0x18L;
      if (dirtyFlagsOrLe18 != 0) {
        // With no ui model the search type stays null, which is not ALL, so the select label is
        // shown. The distance stays gone because showDistance keeps its false default.
        if (placeBindingData != null) {
          // read placeBindingData.searchType
          placeBindingDataSearchType = placeBindingData.getSearchType();
          // read placeBindingData.sortByDistance
          placeBindingDataSortByDistance = placeBindingData.isSortByDistance();
          // read placeBindingData.showDistance
          placeBindingDataShowDistance = placeBindingData.getShowDistance();
        }

        if (dirtyFlagsOrLe18 != 0) {
          dirtyFlags |= ((placeBindingDataSortByDistance) ? (0x40L) : (0x20L));
        }
        // the select text shows unless every search type is listed
        selectTextVisible = placeBindingDataSearchType != SearchType.ALL;
        // The distance text takes the sorted colour when results are sorted by distance and the
        // default colour otherwise. Without a ui model the sort flag is false, so the default
        // colour is used.
        distanceTextColor = getColorFromResource(this.saleText,
            (placeBindingDataSortByDistance) ? (R.color.distance_sorted) : (R.color.distance_default));
      }
    }

    // This uses the same 0x11 mask as the reads above, so these views are touched only when their
    // inputs may have changed.
    if ((dirtyFlags & 0x11L) != 0) {
      TextViewBindingAdapter.setText(this.subtitleText, placeViewDataDescription);
      ImageViewBindingAdapterKt.loadImage(this.thumbnailImage,
          placeViewDataImageUrl,
          null, null, null,
          placeViewDataDocumentStringRes, null, null, null, null, java.lang.Boolean.TRUE, null, null, null, java.lang.Boolean.TRUE, null, null, null);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      TextViewBindingAdapter.setText(this.saleText, placeBindingDataDistanceText);
      // The title and the query are read under the 0x19 mask, so a new query in the ui model
      // highlights the title again even when the item is unchanged.
      TextViewUtilsKt.setHighlightedText(this.titleText, placeViewDataTitle,
          placeBindingDataQuery, getColorFromResource(this.titleText, R.color.blue_1), true);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      this.saleText.setTextColor(distanceTextColor);
      ViewExtensionsKt.setVisibleOrGone(this.saleText, placeBindingDataShowDistance);
      ViewExtensionsKt.setVisibleOrGone(this.priceText, selectTextVisible);
    }
    // The listeners and the selected state of priceText never depend on variables, so they are
    // applied once on the full-rebind pass.
    if ((dirtyFlags & 0x10L) != 0) {
      ViewExtensionsKt.setClickListener(this.rootLayout, clickListenerMinus, null);
      this.priceText.setSelected(true);
      ViewExtensionsKt.setClickListener(this.priceText, clickListenerPlus, null);
    }
  }
}
