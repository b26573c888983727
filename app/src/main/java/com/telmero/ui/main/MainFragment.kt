/*
 * Builds the home view: a drawer whose header is bound to the user MainViewModel reads from
 * PrefRepository, with one sign-out menu item, and a ViewPager whose CustomPagerMainPage adapter
 * puts a NewsFragment at position 7, linked to a titled TabLayout. onCreateView stores the
 * DrawerLayout that onBackPressed reads later, so back handling needs the view to exist first.
 */
package com.telmero.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.telmero.feng.R
import com.telmero.feng.activities.AccountActivity
import com.telmero.feng.custom_interfaces.FragmentsOnBackPressed
import com.telmero.feng.customPagers.CustomPagerMainPage
import com.telmero.feng.databinding.NavdrawerHeaderBinding
import com.telmero.ui.account.login.LoginViewModel
import com.telmero.ui.main.news.NewsFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The home: the sections as tabs (the pages of CustomPagerMainPage, with NewsFragment as the news
 * page) and a drawer whose header shows the signed-in user, with the sign-out.
 */
class MainFragment : Fragment(), FragmentsOnBackPressed {

    private val mViewModel: MainViewModel by viewModel()
    private val loginViewModel: LoginViewModel by viewModel()
    private lateinit var drawer: DrawerLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_main, container, false)
        drawer = view.findViewById(R.id.drawer_layout)
        val header = NavdrawerHeaderBinding.inflate(inflater)
        header.user = mViewModel.user
        val navView = view.findViewById<NavigationView>(R.id.nav_view)
        navView.addHeaderView(header.root)
        // Sign-out clears the login through LoginViewModel, opens AccountActivity, then finishes
        // the hosting activity so Back from the account screen cannot return here.
        navView.menu.add(R.string.classic_menu_sign_out).setOnMenuItemClickListener {
            loginViewModel.logout()
            startActivity(Intent(requireContext(), AccountActivity::class.java))
            requireActivity().finish()
            true
        }

        val pager: ViewPager = view.findViewById(R.id.pager)
        // The pages are children of this fragment, hence childFragmentManager; position 7 gets a
        // new NewsFragment and every other position comes from CustomPagerMainPage.
        pager.adapter = object : CustomPagerMainPage(childFragmentManager) {
            override fun getItem(position: Int): Fragment =
                if (position == NEWS_PAGE) NewsFragment() else super.getItem(position)
        }
        val tabLayout: TabLayout = view.findViewById(R.id.tabLayout)
        tabLayout.setupWithViewPager(pager)
        // This must follow setupWithViewPager, which creates one tab per page. Each home_tabs
        // entry names the tab at its index, and entries past the last tab are skipped by the
        // null-safe call.
        resources.getStringArray(R.array.home_tabs).forEachIndexed { i, title -> tabLayout.getTabAt(i)?.text = title }
        return view
    }

    override fun onBackPressed() {
        // Back closes an open start drawer first and finishes the activity only when the drawer is
        // already closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) drawer.closeDrawer(GravityCompat.START)
        else requireActivity().finish()
    }

    companion object {
        private const val NEWS_PAGE = 7
    }
}
