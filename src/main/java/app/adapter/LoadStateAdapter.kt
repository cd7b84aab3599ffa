/*
 * Footer adapter for paged lists; Paging's LoadStateAdapter decides when the row appears. Each row
 * is a LoadStateViewHolder on the loading_footer layout that shows the given LoadState and holds
 * retry, which does nothing by default.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import bindings.LoadingFooterBinding
import holder.LoadStateViewHolder
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter as PagingLoadStateAdapter
import resources.R

/**
 * 페이징 데이터의 로드 상태를 표시하는 푸터 어댑터 구현
 */
class LoadStateAdapter(private val retry: () -> Unit = {  }) : PagingLoadStateAdapter<LoadStateViewHolder>() {

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        holder.bindLoadState(loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder {
        val binding = LoadingFooterBinding.bind( LayoutInflater.from(parent.context).inflate(R.layout.loading_footer, parent, false) )
        return LoadStateViewHolder(binding, retry)
    }

}
