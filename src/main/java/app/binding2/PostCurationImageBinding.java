/*
 * Binds a magazine item to a card with a player view, cover image, title, subtitle, author image
 * and author line. The item setter sets bit 1, the listener setter sets bit 2 and invalidateAll
 * sets bit 4. executeBindings copies and clears these bits under the lock, redraws the item views
 * for bit 1 or 4, and attaches the click listeners only for bit 4. No observable fields are
 * registered, so only setter calls and invalidateAll schedule rebinds. Every click on the five
 * clickable views passes the current item to the listener's onPostBookmark.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import app.actions.PostCurationListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import com.telretec.triple.api.model.response.image.BaseImage;
import com.telretec.triple.view.widget.RoundedStrokeImageView;
import app.feature.image.Edge;
import app.di2.DimenRes;
import app.servicemain.MagazineUiModel;

public class PostCurationImageBinding extends PlayerPanelBinding implements ClickListener.ClickCallback {
    /**
     * Both are null: no included layouts and no views looked up only by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener subtitleClickListener;
    @NonNull
    private final ConstraintLayout contentLayout;
    @NonNull
    private final RoundedStrokeImageView strokeImage;
    @NonNull
    private final TextView authorLine;
    private final View.OnClickListener coverClickListener;
    private final View.OnClickListener panelClickListener;
    private final View.OnClickListener titleClickListener;
    private final View.OnClickListener playerClickListener;
    /**
     * Dirty bits: 1 item, 2 listener, 4 full rebind. The value is -1 at construction until
     * invalidateAll replaces it with 4.
     */
    private long flags = -1L;

    public PostCurationImageBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // Eight slots are mapped. Indexes 1 to 5 go to the inherited player, cover, title,
        // subtitle and panel views; 0, 6 and 7 go to the root, the author image and the author
        // line.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private PostCurationImageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // fieldCount 0 because this layout observes nothing.
        super(bindingComponent, view, 0, (LinearLayout) bindings[5], (PlayerView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);

        this.panelLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.strokeImage = (RoundedStrokeImageView) bindings[6];
        this.strokeImage.setTag(null);
        this.authorLine = (TextView) bindings[7];
        this.authorLine.setTag(null);
        this.playerView.setTag(null);
        this.coverImage.setTag(null);
        this.titleLabel.setTag(null);
        this.subtitleLabel.setTag(null);

        setRootTag(view);
        // Source ids: 1 player, 2 cover, 3 title, 4 subtitle, 5 author panel, matching the
        // listener setup in executeBindings.
        this.subtitleClickListener = new ClickListener(this, 4);
        this.coverClickListener = new ClickListener(this, 2);
        this.panelClickListener = new ClickListener(this, 5);
        this.titleClickListener = new ClickListener(this, 3);
        this.playerClickListener = new ClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.flags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 matches both masks used in executeBindings, 5 and 4.
            this.flags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldCount, Object object, int fieldId) {
        // Always false, since fieldCount is 0 and nothing is registered.
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackView) {
        PostCurationListener listener;
        MagazineUiModel model;

        // All five sources do the same thing: the item goes to onPostBookmark even when it is
        // null, and only a null listener is skipped.
        switch (sourceId) {
            case 1:
                listener = this.postListener;
                model = this.magazine;

                if (listener != null) {
                    listener.onPostBookmark(model);
                }
                break;
            case 2:
                listener = this.postListener;
                model = this.magazine;

                if (listener != null) {
                    listener.onPostBookmark(model);
                }
                break;
            case 3:
                listener = this.postListener;
                model = this.magazine;

                if (listener != null) {
                    listener.onPostBookmark(model);
                }
                break;
            case 4:
                listener = this.postListener;
                model = this.magazine;

                if (listener != null) {
                    listener.onPostBookmark(model);
                }
                break;
            case 5:
                listener = this.postListener;
                model = this.magazine;

                if (listener != null) {
                    listener.onPostBookmark(model);
                }
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variableObject) {
        // 49 is the item and 31 the listener; any other id returns false.
        if (49 == variableId) {
            setItem((MagazineUiModel) variableObject);
            return true;
        } else if (31 == variableId) {
            setListener((PostCurationListener) variableObject);
            return true;
        }
        return false;
    }

    public void setListener(PostCurationListener listener) {
        this.postListener = listener;
        synchronized (this) {
            // Bit 2 is in neither mask, so a listener change redraws nothing; onItemClick reads
            // postListener when a click arrives.
            this.flags |= 2;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setItem(MagazineUiModel item) {
        this.magazine = item;
        synchronized (this) {
            // Bit 1 falls in mask 5, which refreshes every item-derived view.
            this.flags |= 1;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String title;
        String authorImage;
        String authorLineText;
        String subtitle;
        long flags;
        synchronized (this) {
            // Copy and clear happen under the lock, so a concurrent setter's bit waits for the
            // next pass.
            flags = this.flags;
            this.flags = 0;
        }
        MagazineUiModel magazine = this.magazine;

        boolean hasAuthorLine = false;
        boolean hasAuthorImage = false;
        boolean isSubtitleVisible = false;
        String imageUrl = null;
        // Item values are read only for bit 1 or 4. A null item leaves every value null, which
        // hides the author image and the subtitle but shows the author panel.
        if ((flags & 5) != 0) {
            BaseImage image;
            if (magazine != null) {
                authorImage = magazine.getAuthorImageUrl();
                title = magazine.getPrimaryTitle();
                isSubtitleVisible = magazine.isSecondaryTitlePresent();
                subtitle = magazine.getSecondaryTitle();
                image = magazine.getMedia();
                authorLineText = magazine.getAuthorLine();
            } else {
                authorLineText = null;
                subtitle = null;
                title = null;
                authorImage = null;
                image = null;
            }
            // The author image is shown for any non-null URL, including an empty one.
            hasAuthorImage = authorImage != null;
            if (image != null) {
                imageUrl = image.getLargeUrl();
            }
            // Panel visibility is the negation of authorLineText.isEmpty(), with null counted as
            // non-empty. For example, "" hides the panel, while null or any text shows it.
            if (authorLineText != null) {
                hasAuthorLine = authorLineText.isEmpty();
            }
            hasAuthorLine = !hasAuthorLine;
        } else {
            authorLineText = null;
            subtitle = null;
            title = null;
            authorImage = null;
        }

        if ((flags & 5) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.panelLayout, hasAuthorLine);
            ViewExtensionsKt.setVisibleOrGone(this.strokeImage, hasAuthorImage);
            ImageViewBindingAdapterKt.loadImage(this.strokeImage, authorImage, null, null, null, null, null, null, null, null, true, null, null, null, null, null, null, null);
            TextViewBindingAdapter.setText(this.authorLine, authorLineText);
            // The cover load differs from the author-image load by passing the baseSpacing
            // dimension in one optional slot.
            ImageViewBindingAdapterKt.loadImage(this.coverImage, imageUrl, null, null, null, null, null, null, null, null, true, null, this.coverImage.getResources().getDimension(DimenRes.baseSpacing), null, null, null, null, null);
            TextViewBindingAdapter.setText(this.titleLabel, title);
            TextViewBindingAdapter.setText(this.subtitleLabel, subtitle);
            // Subtitle visibility comes from isSecondaryTitlePresent, not from whether the
            // subtitle string is null.
            ViewExtensionsKt.setVisibleOrGone(this.subtitleLabel, isSubtitleVisible);
        }
        // One-time setup on a full rebind: a rounded outline on the player view with baseSpacing
        // radius on every edge, and the five click listeners.
        if ((flags & 4) != 0) {
            ViewExtensionsKt.setClickListener(this.panelLayout, this.panelClickListener, null);
            ViewExtensionsKt.setCornerOutline(this.playerView, Edge.ALL, this.playerView.getResources().getDimension(DimenRes.baseSpacing));
            ViewExtensionsKt.setClickListener(this.playerView, this.playerClickListener, null);
            ViewExtensionsKt.setClickListener(this.coverImage, this.coverClickListener, null);
            ViewExtensionsKt.setClickListener(this.titleLabel, this.titleClickListener, null);
            ViewExtensionsKt.setClickListener(this.subtitleLabel, this.subtitleClickListener, null);
        }
    }
}
