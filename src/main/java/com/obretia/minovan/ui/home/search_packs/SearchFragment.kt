/*
 * Runs the home search screen. onViewCreated gets PacksViewModel from the app component's factory,
 * builds both adapters and registers the observers, then loads the first page of the featured
 * category. loadCategory returns nothing: it asks the view model's packRepository for the packs of
 * categoriesAdapter.selectedCategoryId, and those packs come back through the packsState observer.
 * A category tap, a swipe refresh and leaving search mode each reload the first page.
 * searchVisible decides whether a refresh re-runs the search or reloads the category.
 */
package com.obretia.minovan.ui.home.search_packs

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di.AppComponentImpl
import app.download.AppUtils
import app.download.Outcome
import app.download.UserPrefs
import app.home.ui.PackStateObserver
import app.listeners.ClickDispatcher
import app.listeners.MenuClickListener
import app.search.ui.LoadMoreListener
import app.search.ui.PacksViewModel
import app.search.ui.SearchScrollListener
import app.search.ui.SlowSmoothScroller
import com.obretia.minovan.R
import com.obretia.minovan.StickerApp
import com.obretia.minovan.base.CustomRecyclerView
import com.obretia.minovan.models.firestore.Category
import com.obretia.minovan.models.firestore.Pack
import com.obretia.minovan.ui.home.search_packs.adapters.CategoriesAdapter
import com.obretia.minovan.ui.home.search_packs.adapters.SearchPacksAdapter
import com.obretia.minovan.ui.pack_preview.PackPreviewActivity

/**
 * The search screen of home: public packs by category (featured first) with paging, or by the
 * words typed in search mode; a pack opens its preview, its add button the preview's WhatsApp add.
 */
class SearchFragment : Fragment(), CategoriesAdapter.CategoryClickListener, SearchPacksAdapter.PackClickListener {
    /**
     * Assigned in onViewCreated, so calling getViewModel before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: PacksViewModel

    /**
     * Null until onViewCreated; loadCategory and the categories observer read it with !!, so they
     * must not run before it is set.
     */
    @JvmField
    var categoriesAdapter: CategoriesAdapter? = null
    @JvmField
    var packsAdapter: SearchPacksAdapter? = null
    /**
     * Set only by setSearchMode; refresh and showCatsFilter read it to choose their path.
     */
    @JvmField
    var searchVisible = false
    @JvmField
    var loading = false
    /**
     * Written by showCatsFilter, which forces it to false while search mode is on.
     */
    var catsVisible = true
    /**
     * Set in onViewCreated to 128 dp converted to pixels; it stays 0 before that.
     */
    var toolbarOffset = 0

    fun getViewModel(): PacksViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the app component has not been created yet; the cast is needed to reach the
        // providers.
        val component = StickerApp.appComponent!! as AppComponentImpl
        viewModel = ViewModelProvider(this, component.viewModelFactoryProvider.get())[PacksViewModel::class.java]
        // Falls back to an empty id when no user is stored, and that id is what SearchPacksAdapter
        // receives.
        val userId = UserPrefs(component.sharedPreferencesProvider.get()).userId ?: ""
        toolbarOffset = AppUtils.dpToPx(requireContext(), 128)

        categoriesAdapter = CategoriesAdapter(requireContext()).also {
            it.listener = this
            // Starts with the featured category selected, so the loadCategory(false) at the end of
            // onViewCreated loads the featured packs.
            it.selectedCategoryId = it.featuredCategory.id
        }
        view.findViewById<RecyclerView>(R.id.categoriesRecycler).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = categoriesAdapter
        }
        packsAdapter = SearchPacksAdapter(requireContext(), userId).also { it.listener = this }
        val layoutManager = LinearLayoutManager(context)
        view.findViewById<CustomRecyclerView>(R.id.recyclerView).apply {
            this.layoutManager = layoutManager
            adapter = packsAdapter
            addOnScrollListener(SearchScrollListener(this@SearchFragment, layoutManager, SlowSmoothScroller(context)))
            setOnLoadMoreListener(LoadMoreListener(this@SearchFragment))
        }
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener { refresh() }
        view.findViewById<ImageButton>(R.id.btnSearchToggle).setOnClickListener(MenuClickListener(this, 5))
        view.findViewById<ImageButton>(R.id.btnSearchGo).setOnClickListener(ClickDispatcher(this, 5))

        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed,
        // not when the fragment is.
        viewModel.packsState.observe(viewLifecycleOwner, PackStateObserver(1, this))
        viewModel.categoriesState.observe(viewLifecycleOwner) { outcome ->
            if (outcome is Outcome.Success) {
                // The featured category is always put first; for example, a result of [A, B]
                // becomes [featured, A, B]. A non-success outcome leaves the previous list as it
                // is, and a success with a null value throws.
                categoriesAdapter!!.categories = listOf(categoriesAdapter!!.featuredCategory) + outcome.value!!
                categoriesAdapter!!.notifyDataSetChanged()
            }
        }
        // Runs after the observers are registered, so the result of this first load is delivered
        // to them.
        loadCategory(false)
    }

    /** Loads the packs of the selected category, the next page when loadMore. */
    fun loadCategory(loadMore: Boolean) {
        // With loadMore true the repository is asked for the next page; with false, for the first
        // page.
        viewModel.packRepository.loadFeaturedPacks(categoriesAdapter!!.selectedCategoryId, loadMore)
    }

    /** Search mode shows the search box instead of the category filter; leaving it shows the category again. */
    fun setSearchMode(visible: Boolean) {
        searchVisible = visible
        // requireView throws if this is called when the fragment has no view.
        val root = requireView()
        root.findViewById<AppCompatEditText>(R.id.searchInput).visibility = if (visible) View.VISIBLE else View.GONE
        root.findViewById<ImageButton>(R.id.btnSearchGo).visibility = if (visible) View.VISIBLE else View.GONE
        root.findViewById<RelativeLayout>(R.id.catsFilterWrapper).visibility = if (visible) View.GONE else View.VISIBLE
        // Leaving search mode replaces the search results with the first page of the selected
        // category.
        if (!visible) loadCategory(false)
    }

    /** Applied to the category filter when the list comes to rest. */
    fun showCatsFilter(show: Boolean) {
        // For example, show = true while searchVisible is true still gives false.
        catsVisible = show && !searchVisible
    }

    private fun refresh() {
        // In search mode a refresh clicks the go button, so the search runs through the same
        // ClickDispatcher path as a tap.
        if (searchVisible) requireView().findViewById<ImageButton>(R.id.btnSearchGo).performClick() else loadCategory(false)
    }

    /**
     * Uses whatever selectedCategoryId the categories adapter holds at the moment of the call.
     */
    override fun onCategoryClick() {
        loadCategory(false)
    }

    override fun onPackIdClick(packId: String) {
        startActivity(Intent(activity, PackPreviewActivity::class.java).putExtra("pack_id", packId))
    }

    /**
     * Same preview as onPackIdClick, plus is_add_to_whatsapp = true.
     */
    override fun onPackClick(fragment: Pack) {
        startActivity(
            Intent(activity, PackPreviewActivity::class.java)
                .putExtra("pack_id", fragment.id)
                .putExtra("is_add_to_whatsapp", true)
        )
    }

    companion object {
        const val ZERO = 0
    }
}
