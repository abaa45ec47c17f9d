/*
 * Shows the shop's goods in three tabs, one GoodsFragment per type constant, with a button that
 * opens the add/edit screen through the router. initView creates the fragment and title lists.
 * initData fills both lists in the same order, wraps them in a FragmentAdapter and links the
 * ViewPager to the XTabLayout. When the activity comes back to the foreground, onRestart asks
 * every page to reload its goods.
 */
package com.pridelio.mall.storePlugin.view.activity

import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.pridelio.base.CommonBaseActivity
import com.pridelio.base.toolbar.ToolBarHelper
import com.pridelio.mall.storePlugin.R
import com.pridelio.mall.storePlugin.view.adapter.FragmentAdapter
import com.pridelio.mall.storePlugin.view.fragment.GoodsFragment
import com.pridelio.router.RouterClient
import com.pridelio.store.router.StoreRouter
import com.pridelio.widget.xtablayout.XTabLayout

class GoodsManagerActivity : CommonBaseActivity(), View.OnClickListener {
    override fun initTitleBar() {
        ToolBarHelper(this).setTitle("商品管理").setToolbarListener(this)
    }

    override fun initView() {
        // The lists are created here but filled in initData, so initData must not run before
        // initView or the lateinit access throws.
        mFragments = ArrayList()
        mTitles = ArrayList()
        findViewById<Button>(R.id.btn_add).setOnClickListener(this)
    }

    private lateinit var fragmentAdapter: FragmentAdapter
    private lateinit var mFragments: ArrayList<Fragment>
    private lateinit var mTitles: ArrayList<String>
    override fun initData() {
        // Clearing first means a repeated initData call rebuilds three tabs rather than six.
        mFragments.clear()
        mTitles.clear()
        mTitles.add("销售中")
        mTitles.add("已售罄")
        mTitles.add("未上架")

        // Fragments are added in the same order as mTitles, so index 0 of each list forms the
        // first tab, index 1 the second, and so on.
        mFragments.add(GoodsFragment.newInstance(GoodsFragment.TYPE_SELLING))
        mFragments.add(GoodsFragment.newInstance(GoodsFragment.TYPE_NO_GOODS))
        mFragments.add(GoodsFragment.newInstance(GoodsFragment.TYPE_OFF_LINE))

        fragmentAdapter = FragmentAdapter(supportFragmentManager, mFragments, mTitles)
        findViewById<ViewPager>(R.id.vp_goods).adapter = fragmentAdapter
        findViewById<XTabLayout>(R.id.xl_goods).setupWithViewPager(findViewById<ViewPager>(R.id.vp_goods))
        findViewById<XTabLayout>(R.id.xl_goods).getTabAt(0).select()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_goods_manager
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads every page when the activity returns to the foreground, such as after the
        // add/edit screen started in onClick is closed.
        refreshGoodsList()
    }

    public fun refreshGoodsList(){
        mFragments.forEach {
            // Only GoodsFragment entries have refresh, so anything else in the list is skipped.
            if(it is GoodsFragment){
                it.refresh()
            }
        }

    }

    override fun onClick(v: View?) {
        when (v) {
            findViewById<Button>(R.id.btn_add) -> {
                RouterClient.get(StoreRouter::class.java).startShopGoodsAddOrEditActivity(this, "")
            }

        }
    }

}
