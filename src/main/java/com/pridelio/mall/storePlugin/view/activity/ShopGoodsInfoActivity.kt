/*
 * Shows one product's details read-only. initView reads the goodsId extra, and initData asks the
 * presenter for that product. initGoodsInfo is the view callback that receives it, fills the text
 * fields and builds two five-column image grids that open a gallery on tap. When the product has a
 * video, the presenter is asked for it, and initVideoBitmap receives a frame for the advert image.
 * videoUrl is shared with the click handler, which opens the video in a web page or shows an error
 * toast.
 */
package com.pridelio.mall.storePlugin.view.activity

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.pridelio.base.BaseActivity
import com.pridelio.base.BaseAdapter
import com.pridelio.base.toolbar.ToolBarHelper
import com.pridelio.mall.router.CommonRouter
import com.pridelio.mall.router.ShopRouter
import com.pridelio.mall.storePlugin.IView.ShopGoodsInfoView
import com.pridelio.mall.storePlugin.R
import com.pridelio.mall.storePlugin.bean.ImageBean
import com.pridelio.mall.storePlugin.presenter.ShopGoodsInfoPresenter
import com.pridelio.mall.storePlugin.view.adapter.PicListAdapter
import com.pridelio.router.RouterClient
import com.pridelio.store.http.bean.response.ShopGoods
import com.pridelio.utils.DensityUtils
import kotlinx.android.synthetic.main.activity_shop_goods_info.*

/**
 * @ Describe 商品详情
 */
class ShopGoodsInfoActivity : BaseActivity<ShopGoodsInfoPresenter>(), ShopGoodsInfoView, View.OnClickListener {
    // Set in initView and read in initData, so initData relies on initView having run first.
    lateinit var goodsId: String
    // Stays null until initGoodsInfo runs. onClick treats null or empty as "no video".
    private var videoUrl: String? = null
    lateinit var bannerListAdapter: PicListAdapter
    lateinit var detailListAdapter: PicListAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_shop_goods_info
    }

    override fun createPresenter(): ShopGoodsInfoPresenter {
        return ShopGoodsInfoPresenter(this)
    }

    override fun initTitleBar() {
        ToolBarHelper(this).setTitle("查看商品").setToolbarListener(this)
    }

    override fun initView() {
        goodsId = intent.getStringExtra("goodsId")
        iv_advert.setOnClickListener(this)
    }

    override fun initData() {
        mBasePresenter.getGoodsInfo(goodsId)
    }

    override fun initGoodsInfo(shopGoods: ShopGoods) {
        val goodsVideo = shopGoods.goodsVideo

        tv_goods_name.text = shopGoods.goodsName
        tv_goods_desc.text = shopGoods.goodsDesc
        // Converts 8dp to pixels and applies it to all four corners of the advert image.
        val radius = DensityUtils.dip2px(getContext(), 8f)
        iv_advert.setRadius(radius, radius, radius, radius)
        videoUrl = goodsVideo
        // With no video, a placeholder icon is shown. Otherwise the image is filled later, when
        // the presenter delivers a frame through initVideoBitmap.
        if (TextUtils.isEmpty(goodsVideo)) {
            iv_advert.setImageResource(R.mipmap.ic_launcher_round)
        } else {
            mBasePresenter.getVideoUrl(goodsVideo)
        }
        val carouselList = shopGoods.carouselList
        val bannerListData = ArrayList<ImageBean>()
        // Blank URLs are skipped, so ["a", "", "b"] yields two grid items.
        for (url in carouselList) {
            if (!TextUtils.isEmpty(url)) {
                bannerListData.add(ImageBean(url, PicListAdapter.TYPE_PIC))
            }
        }
        // Each call builds fresh adapters and replaces any previous ones on the grids.
        bannerListAdapter = PicListAdapter(this, false)
        bannerListAdapter.setData(bannerListData)
        rlv_goods_banner.layoutManager = GridLayoutManager(this, 5)
        rlv_goods_banner.adapter = bannerListAdapter
        bannerListAdapter.onItemClickListener = object : BaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // The gallery gets the same blank-free list, so the tapped position lines up with
                // the grid. In the example above, position 1 opens "b", not "".
                RouterClient.get(ShopRouter::class.java).startImageGalleryActivity(getContext(), ArrayList(carouselList.filter { !TextUtils.isEmpty(it) }), position)
            }
        }
        val detailList = shopGoods.detailList
        val detailListData = ArrayList<ImageBean>()
        for (url in detailList) {
            if (!TextUtils.isEmpty(url)) {
                detailListData.add(ImageBean(url, PicListAdapter.TYPE_PIC))
            }
        }
        detailListAdapter = PicListAdapter(this, false)
        detailListAdapter.setData(detailListData)
        rlv_detail.layoutManager = GridLayoutManager(this, 5)
        rlv_detail.adapter = detailListAdapter
        detailListAdapter.onItemClickListener = object : BaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // Same filtering as the banner list, for the same position alignment.
                RouterClient.get(ShopRouter::class.java).startImageGalleryActivity(getContext(), ArrayList(detailList.filter { !TextUtils.isEmpty(it) }), position)
            }
        }
        tv_sell_price.text = shopGoods.sellPrice
        tv_market_price.text = shopGoods.marketPrice
        // Converted to String because setText with an Int would be taken as a string resource id.
        tv_store_num.text = shopGoods.storeNums.toString()
        tv_weight.text = shopGoods.goodsWeight
        tv_first_level.text = shopGoods.oneCategoryName
        tv_second_level.text = shopGoods.twoCategoryName
    }

    // A null frame clears the advert image rather than keeping the placeholder.
    override fun initVideoBitmap(frameAtTime: Bitmap?) {
        iv_advert.setImageBitmap(frameAtTime)
    }

    override fun onClick(v: View?) {
        when (v) {
            iv_advert -> {
                // Empty when the product had no video or initGoodsInfo has not yet run.
                if (TextUtils.isEmpty(videoUrl)) {
                    showErrorToast("暂无商品视频")
                } else {
                    RouterClient.get(CommonRouter::class.java).startWebActivity(this, videoUrl, "商品视频")
                }
            }
        }
    }
}
