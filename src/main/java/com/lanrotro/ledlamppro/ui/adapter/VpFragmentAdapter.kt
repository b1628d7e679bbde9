package com.lanrotro.ledlamppro.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Serves ViewPager2 pages from a fixed list of ready-made fragments, returning the instance at
 * each position.
 */
class VpFragmentAdapter(fragment: Fragment, private val fragmentLists: MutableList<Fragment>) :
    FragmentStateAdapter(fragment) {
    override fun getItemCount() = fragmentLists.size

    override fun createFragment(position: Int): Fragment {
        return fragmentLists[position]
    }
}
