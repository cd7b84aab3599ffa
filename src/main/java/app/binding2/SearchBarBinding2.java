/*
 * Holds typed references to the three views of a search screen under a CoordinatorLayout root: the
 * clearable input, a button and the toolbar. The inflate overloads inflate the layout, optionally
 * attach it and pass the root to bind. bind looks up each view in turn and builds the instance
 * only when all three are present.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.telretec.triple.view.widget.ClearableEditText;

import app.R;

// 입력창을 포함한 상단 바 화면 View Binding 규칙
public final class SearchBarBinding2 implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final CoordinatorLayout rootView; // 루트 레이아웃 (코디네이터 레이아웃)
    @NonNull public final ClearableEditText searchInput; // 텍스트 입력창 (지우기 가능)
    @NonNull public final Button clearButton;
    @NonNull public final Toolbar toolbar; // 툴바

    private SearchBarBinding2(@NonNull CoordinatorLayout rootView, @NonNull ClearableEditText searchInput,
            @NonNull Button clearButton, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    // 레이아웃 인플레이션 (parent 없음)
    @NonNull
    public static SearchBarBinding2 inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout parameters are not resolved and the caller
        // attaches the root itself.
        return inflate(inflater, null, false);
    }

    // 레이아웃 인플레이션 (parent 포함/미포함)
    @NonNull
    public static SearchBarBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        // attachToRoot is false, so the layout's own root comes back. Attaching is done separately
        // with addView.
        View root = inflater.inflate(R.layout.activity_zip_finder, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    // 바인딩 생성
    @NonNull
    public static SearchBarBinding2 bind(@NonNull View rootView) {
        int id; // 현재 처리 중인 뷰 ID 추적

        // Lookups run in a fixed order and throw on the first miss, so the message names only that
        // view. For example, if both clear_button and toolbar are absent, only clear_button is
        // reported.
        id = R.id.search_input;
        ClearableEditText searchInput = (ClearableEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (searchInput == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.clear_button;
        Button clearButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (clearButton == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.toolbar;
        Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // The cast expects the root to be a CoordinatorLayout; any other root type throws
        // ClassCastException.
        return new SearchBarBinding2((CoordinatorLayout) rootView, searchInput, clearButton, toolbar);
    }
}
