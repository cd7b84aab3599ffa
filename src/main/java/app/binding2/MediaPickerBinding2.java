/*
 * Looks up the ten child views of the media picker layout under a CoordinatorLayout root and holds
 * them as final fields. inflate builds the view tree from the layout resource and hands it to
 * bind. bind finds each child by id in a fixed order and throws on the first one that is absent,
 * naming its resource. The binding keeps no state beyond these references.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.di2.ResourceIdTable;
import app.di2.ViewIds;
import com.telretec.triple.feature.localmedia.PagingMediaPickerView;
import com.telretec.triple.view.widget.recyclerview.EmptySupportRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MediaPickerBinding2 implements ViewBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayout bottomFrame;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final RelativeLayout headerFrame;

    @NonNull
    public final ImageButton leftButton;

    @NonNull
    public final Button rightButton;

    @NonNull
    public final LinearLayout topFrame;

    @NonNull
    public final EmptySupportRecyclerView mediaList;

    @NonNull
    public final PagingMediaPickerView mediaPickerView;

    @NonNull
    public final RelativeLayout toolbar;

    private MediaPickerBinding2(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout bottomFrame,
                                @NonNull TextView emptyText, @NonNull RecyclerView list,
                                @NonNull RelativeLayout headerFrame, @NonNull ImageButton leftButton,
                                @NonNull Button rightButton, @NonNull LinearLayout topFrame,
                                @NonNull EmptySupportRecyclerView mediaList,
                                @NonNull PagingMediaPickerView mediaPickerView, @NonNull RelativeLayout toolbar) {
        this.rootView = rootView;
        this.bottomFrame = bottomFrame;
        this.emptyText = emptyText;
        this.list = list;
        this.headerFrame = headerFrame;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.topFrame = topFrame;
        this.mediaList = mediaList;
        this.mediaPickerView = mediaPickerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaPickerBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to take layout parameters from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MediaPickerBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view afterwards returns the inflated
        // root itself, which bind needs. parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(ResourceIdTable.media_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediaPickerBinding2 bind(@NonNull View rootView) {
        // Holds the id being looked up. When a lookup fails, the labeled block is left with id
        // still set, so the exception names exactly that view.
        int id;
        missingId: {
            id = ViewIds.bottom_frame;
            // findChildViewById searches the root's descendants, not the root itself.
            LinearLayout bottomFrame = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomFrame == null) {
                break missingId;
            }

            id = ViewIds.empty_text;
            TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = ViewIds.list;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = ViewIds.header_frame;
            RelativeLayout headerFrame = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerFrame == null) {
                break missingId;
            }

            id = ViewIds.left_button;
            ImageButton leftButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }

            id = ViewIds.right_button;
            Button rightButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (rightButton == null) {
                break missingId;
            }

            id = ViewIds.top_frame;
            LinearLayout topFrame = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (topFrame == null) {
                break missingId;
            }

            id = ViewIds.media_list;
            EmptySupportRecyclerView mediaList = (EmptySupportRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (mediaList == null) {
                break missingId;
            }

            id = ViewIds.media_picker_view;
            PagingMediaPickerView mediaPickerView = (PagingMediaPickerView) ViewBindings.findChildViewById(rootView, id);
            if (mediaPickerView == null) {
                break missingId;
            }

            // The toolbar field is bound from the toolbar_layout id, not from the toolbar id.
            id = ViewIds.toolbar_layout;
            RelativeLayout toolbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast rather than checked, so a root that is not a CoordinatorLayout
            // fails here with a ClassCastException after every lookup has succeeded.
            return new MediaPickerBinding2((CoordinatorLayout) rootView, bottomFrame, emptyText, list,
                    headerFrame, leftButton, rightButton, topFrame, mediaList, mediaPickerView, toolbar);
        }
        // Reached only through a break. Example: if bottom_frame and empty_text resolve but list
        // does not, id still holds ViewIds.list, and the message ends with that resource's full
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
