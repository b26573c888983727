package com.telmero.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.evreren.ilamkidunya.css.ui.common.PaginationListViewModel
import com.paginate.Paginate
import com.telmero.feng.BR
import com.telmero.model.RequestState
import com.telmero.utils.PaginationListAdapter

/**
 * A list that loads page by page: the layout binds the view model (its refresh loads page 0
 * again), the adapter shows the items loaded so far, and Paginate asks for the next page at the
 * end of the list.
 */
abstract class PaginationListFragment<T> : Fragment(), Paginate.Callbacks {

    abstract val mViewModel: PaginationListViewModel<T>

    abstract val mAdapter: PaginationListAdapter<T>

    private lateinit var binding: ViewDataBinding

    abstract fun initBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding

    /** Sets the adapter on the list and binds Paginate to it. */
    abstract fun initRecyclerView()

    fun getBinding(): ViewDataBinding = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = initBinding(inflater, container)
        binding.setVariable(BR.viewModel, mViewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        initRecyclerView()
        mViewModel.items.observe(viewLifecycleOwner) { mAdapter.submitList(it) }
        if (mViewModel.items.value == null) {
            mViewModel.loadData(0)
        }
    }

    /** The next page starts after the items loaded so far; before the first page there is none. */
    override fun onLoadMore() {
        mViewModel.items.value?.let { mViewModel.loadData(it.size) }
    }

    override fun isLoading(): Boolean = mViewModel.state.value == RequestState.LOADING

    override fun hasLoadedAllItems(): Boolean = mViewModel.hasLoadedAll.value == true
}
