/*
 * Lists News items page by page through the shared pagination base. The base class gets a
 * Koin-provided NewsViewModel, this fragment's adapter and its inflated binding, and
 * initRecyclerView wires up the list. Tapping an item navigates from the main screen to the detail
 * screen with that item as its argument.
 */
package com.telmero.ui.main.news

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.navigation.findNavController
import com.telmero.feng.KotlinClasses.interfaces.OnListItemClickListener
import com.telmero.feng.databinding.FragmentNewsBinding
import com.telmero.model.news.News
import com.telmero.ui.common.PaginationListFragment
import com.telmero.ui.main.MainFragmentDirections
import com.paginate.Paginate
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewsFragment : PaginationListFragment<News>() {

    override val mViewModel: NewsViewModel by viewModel()

    override val mAdapter = NewsListAdapter()

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewDataBinding = FragmentNewsBinding.inflate(inflater, container, false)

    override fun initRecyclerView() {
        // The base returns a generic ViewDataBinding, so it is cast back to the type initBinding
        // created in order to reach rvNews.
        val binding = getBinding() as FragmentNewsBinding

        mAdapter.setItemClickListener(object : OnListItemClickListener<News> {
            override fun onItemClick(item: News, pos: Int) {
                gotoNewsDetails(item)
            }
        })
        binding.rvNews.adapter = mAdapter
        binding.rvNews.setHasFixedSize(true)
        // This fragment serves as the Paginate callbacks, and the false flag leaves out the extra
        // loading row at the end of the list.
        Paginate.with(binding.rvNews, this)
            .addLoadingListItem(false)
            .build()
    }

    private fun gotoNewsDetails(news: News) {
        val direction = MainFragmentDirections.actionMainFragmentToNewsDetailFragment(news)
        getBinding().root.findNavController().navigate(direction)
    }

}
