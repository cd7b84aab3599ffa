/*
 * Binds an article search-result row: a rounded thumbnail, a title in which matches of the current
 * query are highlighted, an optional summary subtitle and a clickable root. Four setters store
 * values in inherited fields and mark dirty bits. executeBindings reads the header and detail
 * values and pushes only the changed groups into the views. The click listener built in the
 * constructor reads the header, listener and position at click time and forwards them to
 * onSearchResultPosition.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.ImageViewBindingAdapterKt;
import app.binding.TextViewUtilsKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.extras.PoiTextFormatter;
import app.listener.SearchResultListener;
import res.R;
import app.spot.SearchResultItem;
import app.spot.SearchResultFragmentUiModel;

import com.telretec.triple.api.model.response.DocumentType;

public class DocumentItemBinding4 extends RoundedImageBinding4 implements ClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // label_bookmark has an id, so mapBindings puts that view at index 5, and it is passed to
        // the superclass.
        sViewsWithIds.put(R.id.label_bookmark, 5);
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    @NonNull
    private final android.widget.LinearLayout mTagLayout;
    @NonNull
    private final android.widget.TextView mTitleText;
    @NonNull
    private final android.widget.TextView mSubtitleText;
    // listeners
    private final android.view.View.OnClickListener mCallback3;

    public DocumentItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six binding slots: indices 0 to 4 are the tagged views and 5 is the bookmark label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DocumentItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (com.telretec.triple.view.widget.RoundedStrokeImageView) bindings[1]
            );
        this.thumbnailView.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTagLayout = (android.widget.LinearLayout) bindings[2];
        this.mTagLayout.setTag(null);
        this.mTitleText = (android.widget.TextView) bindings[3];
        this.mTitleText.setTag(null);
        this.mSubtitleText = (android.widget.TextView) bindings[4];
        this.mSubtitleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits are 0x1 header, 0x2 colorRes, 0x4 callbackHandler, 0x8 detail and 0x10
                // invalidate.
                mDirtyFlags = 0x10L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered here, so no field change ever marks a bit.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (49 == variableId) {
            setHeader((SearchResultItem.ArticleItem) variable);
        }
        else if (64 == variableId) {
            setColorRes((java.lang.Integer) variable);
        }
        else if (31 == variableId) {
            setCallbackHandler((SearchResultListener) variable);
        }
        else if (54 == variableId) {
            setDetail((SearchResultFragmentUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDetail(SearchResultFragmentUiModel Detail) {
        // Writes the inherited summary field. The other setters store header in pageState,
        // callbackHandler in errorState and colorRes in count.
        this.summary = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    public void setCallbackHandler(SearchResultListener CallbackHandler) {
        this.errorState = CallbackHandler;
        synchronized(this) {
            // No branch of executeBindings tests bit 0x4 or 0x2 (set by setColorRes), so these
            // setters trigger a pass that changes no view; their values are used only in
            // onItemClick.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setHeader(SearchResultItem.ArticleItem Header) {
        this.pageState = Header;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setColorRes(java.lang.Integer ColorRes) {
        this.count = ColorRes;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchResultItem.ArticleItem header = pageState;
        SearchResultFragmentUiModel detail = summary;
        java.lang.String headerImageUrl = null;
        java.lang.String detailQuery = null;
        boolean headerHighlightedSummaryJavaLangObjectNull = false;
        java.lang.CharSequence headerHighlightedSummary = null;
        java.lang.String headerTitle = null;
        int headerHighlightedSummaryJavaLangObjectNullInt0 = 0;

        // 0x19 covers header, detail and invalidate, the inputs of the highlighted title; 0x11
        // narrows this to header and invalidate for the image and subtitle. Example: setDetail
        // alone sets 0x8, so the title is re-highlighted with the new query but the image is not
        // reloaded.
        if ((dirtyFlags & 0x19L) != 0) {
            if ((dirtyFlags & 0x11L) != 0) {

                if (header != null) {
                    // read header.highlightedSummary
                    headerHighlightedSummary = header.getHighlightedSummary();
                    // read header.imageUrl
                    headerImageUrl = header.getImageUrl();
                }

                // read header.highlightedSummary == null
                boolean headerHighlightedSummaryJavaLangObjectNull1 = (headerHighlightedSummary) == (null);
                // read header.highlightedSummary != null
                headerHighlightedSummaryJavaLangObjectNull = (headerHighlightedSummary) != (null);
                if((dirtyFlags & 0x11L) != 0) {
                    if(headerHighlightedSummaryJavaLangObjectNull1) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // read header.highlightedSummary == null ? Gravity.CENTER_VERTICAL : Gravity.TOP
                headerHighlightedSummaryJavaLangObjectNullInt0 = ((headerHighlightedSummaryJavaLangObjectNull1) ? (android.view.Gravity.CENTER_VERTICAL) : (android.view.Gravity.TOP));
            }

                // The title is read in every 0x19 pass, even a detail-only one, because
                // setHighlightedText needs the title and the query together.
                if (header != null) {
                    // read header.title
                    headerTitle = header.getTitle();
                }
                if (detail != null) {
                    // read detail.query
                    detailQuery = detail.getQuery();
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The resource argument comes from PoiTextFormatter for DocumentType.ARTICLE, whatever
            // the header holds.
            ImageViewBindingAdapterKt.loadImage(this.thumbnailView, headerImageUrl, null, null, null, PoiTextFormatter.getDocumentStringRes(DocumentType.ARTICLE), null, null, null, null, java.lang.Boolean.TRUE, null, null, null, java.lang.Boolean.TRUE, null, null, null);
            this.mTagLayout.setGravity(headerHighlightedSummaryJavaLangObjectNullInt0);
            this.mSubtitleText.setText(headerHighlightedSummary);
            ViewExtensionsKt.setVisibleOrGone(this.mSubtitleText, headerHighlightedSummaryJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            app.binding.ViewExtensionsKt.setClickListener(this.mRootLayout, mCallback3, null);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The highlight colour is resolved from R.color.colorHighlight through the title view
            // on each pass.
            TextViewUtilsKt.setHighlightedText(this.mTitleText, headerTitle, detailQuery, androidx.databinding.ViewDataBinding.getColorFromResource(this.mTitleText, R.color.colorHighlight), true);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View viewSource) {
        // localize variables for thread safety
        // header
        SearchResultItem.ArticleItem header = pageState;
        // listener
        SearchResultListener listener = errorState;
        // position
        java.lang.Integer cardItemPosition = count;

        // Only the listener must be non-null; a null header or position is passed through as is.
        // sourceId is ignored because this row has a single callback, id 1.
        if (listener != null) {
            listener.onSearchResultPosition(header, cardItemPosition);
        }
    }
}
