/*
 * Shows a pull-to-refresh list of store goods for one status, such as selling or offline, and
 * turns taps on each row's buttons into status changes or navigation. newInstance stores the
 * status in the arguments, and initView reads it back before it builds the ShopGoodsListAdapter.
 * Button actions are chosen by the clicked view's id, and for tv_offline and tv_edit also by the
 * button's current label text. Status changes go through the presenter's editGoodsStatus after a
 * PromptDialog is confirmed. On success, editStatusSuccess asks the hosting GoodsManagerActivity
 * to reload the goods list.
 */
package com.pridelio.mall.storePlugin.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.pridelio.base.BaseAdapter
import com.pridelio.base.BaseListFragment
import com.pridelio.mall.storePlugin.IView.GoodsListView
import com.pridelio.mall.storePlugin.R
import com.pridelio.mall.storePlugin.presenter.StoreGoodsListPresenter
import com.pridelio.mall.storePlugin.view.activity.GoodsManagerActivity
import com.pridelio.mall.storePlugin.view.adapter.ShopGoodsListAdapter
import com.pridelio.mall.widget.dialog.PromptDialog
import com.pridelio.router.RouterClient
import com.pridelio.store.http.bean.response.StoreGoods
import com.pridelio.store.router.StoreRouter
import com.pridelio.xrecyclerview.XRecyclerView

class GoodsFragment : BaseListFragment<StoreGoods, StoreGoodsListPresenter>(), GoodsListView {
    companion object {
        const val TYPE_SELLING = 0;
        const val TYPE_OFF_LINE = 2;
        const val TYPE_NO_GOODS = -1;
        /**
         * Puts the type into the arguments under "type" for initView. TYPE_SELLING (0) and
         * TYPE_OFF_LINE (2) are also passed as target statuses to editGoodsStatus.
         */
        fun newInstance(type: Int): GoodsFragment {
            val goodsFragment = GoodsFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            goodsFragment.arguments = bundle
            return goodsFragment
        }
    }

    private var type = TYPE_SELLING
    override fun getAdapter(): BaseAdapter<StoreGoods> {
        return goodsListAdapter
    }

    override fun createPresenter(): StoreGoodsListPresenter {
        return StoreGoodsListPresenter(this)
    }

    override fun getXRefreshView(): XRecyclerView {
        return rootview.findViewById(R.id.xv_goods)
    }

    override fun getStatus(): Int {
        return type
    }

    override fun getEmptyViewId() = R.layout.empty_no_goods
    /**
     * Set only in initView; getAdapter before that throws UninitializedPropertyAccessException.
     */
    lateinit var goodsListAdapter: ShopGoodsListAdapter
    override fun getLayoutId() = R.layout.fragment_shop_goods

    override fun initView() {
        // Must run before the adapter is built, because the adapter takes the type; missing
        // arguments fall back to TYPE_SELLING.
        type = arguments?.getInt("type", TYPE_SELLING) ?: TYPE_SELLING
        goodsListAdapter = ShopGoodsListAdapter(requireContext(), type)
        rootview.findViewById<XRecyclerView>(R.id.xv_goods).layoutManager = LinearLayoutManager(requireContext())
        rootview.findViewById<XRecyclerView>(R.id.xv_goods).adapter = goodsListAdapter
        rootview.findViewById<XRecyclerView>(R.id.xv_goods).setLoadingListener(this)
        goodsListAdapter.onItemClickListener = object : BaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // The row is read before the id is checked, so every click branch, including the
                // else branch, works on the goods at the clicked position. The dialog callbacks
                // capture this same object.
                val storeGoods = goodsListAdapter.data[position]
                when (view?.id) {
                    // Deletion is sent as a status change with the value 1, and only after the
                    // dialog's right button is clicked.
                    R.id.tv_delete -> {
                        PromptDialog(context)
                            .setContent("你确定要删除该商品吗？删除后你需要重新编辑添加")
                            .setRightClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    mBasePresenter.editGoodsStatus(storeGoods.goodsId, 1)
                                }

                            })
                            .show()

                    }
                    // One button carries three actions, and its label text decides which one runs.
                    // A label that matches none of the three literals does nothing, so these
                    // strings must match what the adapter shows exactly.
                    R.id.tv_offline -> {
                        if (view is TextView) {
                            val text = view.text.toString()
                            // For example, a "下架" label sends TYPE_OFF_LINE (2), "上架" sends
                            // TYPE_SELLING (0), and "提交审核" sends 5.
                            if ("下架" == text) {
                                PromptDialog(context)
                                    .setContent("你确定要下架该商品吗？")
                                    .setRightClickListener(object : View.OnClickListener {
                                        override fun onClick(v: View?) {
                                            mBasePresenter.editGoodsStatus(storeGoods.goodsId, TYPE_OFF_LINE)
                                        }

                                    })
                                    .show()
                            } else if ("上架" == text) {
                                PromptDialog(context)
                                    .setContent("你确定要上架该商品吗？")
                                    .setRightClickListener(object : View.OnClickListener {
                                        override fun onClick(v: View?) {
                                            mBasePresenter.editGoodsStatus(storeGoods.goodsId, TYPE_SELLING)
                                        }

                                    })
                                    .show()
                            } else if ("提交审核" == text) {
                                PromptDialog(context)
                                    .setContent("提交审核？")
                                    .setRightClickListener(object : View.OnClickListener {
                                        override fun onClick(v: View?) {
                                            mBasePresenter.editGoodsStatus(storeGoods.goodsId, 5)
                                        }

                                    })
                                    .show()
                            }
                        }
                    }
                    // The label picks between opening the read-only info screen ("查看") and the
                    // add-or-edit screen ("编辑"). Any other label opens nothing.
                    R.id.tv_edit -> {
                        if (view is TextView) {
                            val text = view.text.toString()
                            if ("查看" == text) {
                                RouterClient.get(StoreRouter::class.java)
                                    .startShopGoodsInfoActivity(requireContext(), storeGoods.goodsId)
                            } else if ("编辑" == text) {
                                RouterClient.get(StoreRouter::class.java)
                                    .startShopGoodsAddOrEditActivity(
                                        context,
                                        storeGoods.goodsId
                                    )
                            }
                        }
                    }
                    else -> {
                        // A click on any other view id, such as the row itself, opens the goods
                        // info screen for that goodsId.
                        RouterClient.get(StoreRouter::class.java)
                            .startShopGoodsInfoActivity(requireContext(), storeGoods.goodsId)
                    }
                }
            }

        }

    }

    override fun initData() {
        mBasePresenter.getListData()
    }

    /**
     * Does nothing unless the fragment is currently added to an activity. Otherwise it reloads
     * through the base class's onRefresh, the same path pull-to-refresh uses.
     */
    fun refresh() {
        if (isAdded) {
            onRefresh()
        }

    }

    /**
     * The fragment does not reload itself here; the reload is left to
     * GoodsManagerActivity.refreshGoodsList. Under any other host activity, nothing is reloaded
     * after a successful status change.
     */
    override fun editStatusSuccess() {
        if (activity is GoodsManagerActivity) {
            (activity as GoodsManagerActivity).refreshGoodsList()
        }

    }
}
