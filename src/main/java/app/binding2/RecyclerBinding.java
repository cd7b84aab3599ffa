package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.R;

  // 리스트 화면을 보여주기 위한 View Binding
public final class RecyclerBinding implements androidx.viewbinding.ViewBinding {

    // 루트 뷰 (LinearLayout)
    @NonNull
    private final LinearLayout rootView;
    
    // 리스트 아이템을 보여주는 RecyclerView
    @NonNull
    public final RecyclerView recyclerView;

    // 생성자: View 객체들을 멤버 변수로 묶어주는 역할
    private RecyclerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    // 실제 레이아웃 inflate
    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
        View root = inflater.inflate(R.layout.poi_mycollection_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // 실제 뷰 바인딩
    @NonNull
    public static RecyclerBinding bind(@NonNull View rootView) {
        // 현재 리스트는 RecyclerView 하나만 필요
        int id = R.id.recycler_view;

        // rootView에서 RecyclerView 찾기
        RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new RecyclerBinding((LinearLayout) rootView, recyclerView);
    }
}
