/*
 * Activity screen where a seller creates a new goods listing or edits an existing one; the mode
 * depends on whether the intent carries a goodsId. The banner grid and the detail image strip each
 * keep a local list that ends with an add-button tile. Each local list is mirrored into a drag
 * list that the MyCallBack/ItemTouchHelper pair reorders. Presenter callbacks such as setImageUrl,
 * initGoodsInfo and initCategoryList fill these lists and the form. Submitting validates the form
 * and then runs an upload chain one step at a time: an optional local video, then every banner
 * picture, then every detail picture. onImageUploadSuccess advances each step, and submitInfo
 * finally passes the collected URLs to addGoods or editGoodsInfo.
 */
package com.pridelio.mall.storePlugin.view.activity

import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pridelio.base.BaseActivity
import com.pridelio.base.BaseAdapter
import com.pridelio.base.toolbar.ToolBarHelper
import com.pridelio.mall.storePlugin.IView.GoodsAddView
import com.pridelio.mall.storePlugin.R
import com.pridelio.mall.storePlugin.bean.ImageBean
import com.pridelio.mall.storePlugin.presenter.GoodsAddPresenter
import com.pridelio.mall.storePlugin.view.adapter.PicListAdapter
import com.pridelio.mall.storePlugin.widget.CategorySelectDialog
import com.pridelio.mall.storePlugin.widget.GlideRoundTransform
import com.pridelio.mall.storePlugin.widget.MyCallBack
import com.pridelio.mall.storePlugin.widget.OnRecyclerItemClickListener
import com.pridelio.mall.storePlugin.widget.RatioBitmapImageViewTarget
import com.pridelio.mall.storePlugin.widget.SelectDialog
import com.pridelio.mall.storePlugin.widget.UploadProgressDialog
import com.pridelio.mall.user.UserManager
import com.pridelio.store.http.bean.response.FirstMenu
import com.pridelio.store.http.bean.response.ShopGoods
import com.pridelio.utils.DensityUtils

import kotlinx.android.synthetic.main.activity_shop_goods_add.*

class ShopGoodsAddOrEditActivity : BaseActivity<GoodsAddPresenter>(), View.OnClickListener,
        GoodsAddView {
    override fun getLayoutId(): Int {
        return R.layout.activity_shop_goods_add
    }

    override fun createPresenter(): GoodsAddPresenter {
        return GoodsAddPresenter(this)
    }

    // Answers the view's cursor request with managedQuery, so the returned Cursor's lifecycle is
    // tied to this activity rather than closed by the caller.
    override fun getCursor(originalUri: Uri, proj: Array<String>): Cursor {
        return managedQuery(originalUri, proj, null, null, null)
    }

    // Both callbacks are built in initDragCallBack, each bound to one adapter plus that grid's
    // local list and drag list.
    lateinit var detailCallBack :MyCallBack
    lateinit var bannerCallBack: MyCallBack

    lateinit var toolBarHelper: ToolBarHelper

    lateinit var bannerPicListAdapter: PicListAdapter

    lateinit var advertPicListAdapter: PicListAdapter

    // Stays null until initCategoryList runs; while it is null, tapping the first-level field
    // starts a fetch instead of opening a dialog.
    private var categoryList: ArrayList<FirstMenu>? = null
    // The chosen first-level category; its subMenus supply the second-level dialog's entries and
    // ids.
    private var currentFirstMenu: FirstMenu? = null
    // Set only by initGoodsInfo in edit mode; its status decides the status sent by submitInfo.
    private var currentGoodsInfo: ShopGoods? = null

    // Must be non-empty for checkSubmitEnable to pass. It is set from the second-level dialog,
    // from the first submenu when a first-level category is picked, or from the loaded goods.
    internal var secondLevelId:String? = null
    companion object {
        const val TYPE_ADD = 0
        const val TYPE_EDIT = 1
        /**
         * Records which button started a submission; submitInfo reads it after the whole
         * asynchronous upload chain has finished.
         */
        const val OPRATION_RIGHT_BTN = 2
        const val OPRATION_LEFT_BTN = 1
    }


    override fun initTitleBar() {
        toolBarHelper = ToolBarHelper(this)
        toolBarHelper.setToolbarListener(this)
    }

    lateinit var uploadProgressDialog: UploadProgressDialog
    override fun initView() {
        // 键盘弹出时平移界面
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        uploadProgressDialog = UploadProgressDialog(this)
        goodsId = intent.getStringExtra("goodsId")
        // A null or empty goodsId means add mode; any other value means edit mode, and initData
        // then loads that goods.
        type = if (TextUtils.isEmpty(goodsId)) TYPE_ADD else TYPE_EDIT
        if (TYPE_EDIT == type) {
            toolBarHelper.setTitle("编辑商品")
        } else {
            toolBarHelper.setTitle("添加商品")
        }
        // 轮播图
        bannerPicListAdapter = PicListAdapter(this, true)
        // 商品详情
        advertPicListAdapter = PicListAdapter(this, true)
        // Each list starts with one add-button tile that has an empty path. New pictures are
        // inserted before it so it stays last, and every count filters it out by type.
        localBannerList.add(ImageBean("", PicListAdapter.TYPE_ADD_BTN))
        localDetailList.add(ImageBean("", PicListAdapter.TYPE_ADD_BTN))
        bannerPicListAdapter.setData(localBannerList)
        // Banner tiles show five per row; detail tiles scroll in one horizontal row.
        rlv_goods_banner.layoutManager = GridLayoutManager(this, 5)
        rlv_goods_banner.adapter = bannerPicListAdapter
        advertPicListAdapter.setData(localDetailList)
        rlv_detail.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rlv_detail.adapter = advertPicListAdapter
        // 上架出售
        var userBean = UserManager.getInstance().get()
        // The sell button becomes visible only when the stored sellerAuditStatus is the Int 2. Any
        // other Int hides it, and a non-Int value leaves the layout's default visibility.
        val sellerAuditStatus = userBean.get("sellerAuditStatus")
        if(sellerAuditStatus is Int) {
            btn_sell.visibility = if (sellerAuditStatus == 2) View.VISIBLE else View.GONE
        }
        val radius = DensityUtils.dip2px(context, 8f)
        iv_advert.setRadius(radius, radius, radius, radius)
        // Must run after both adapters and both local lists are set up, because it copies the
        // lists and binds the callbacks to those adapters.
        initDragCallBack()

        initOnItemClickListener()
        iv_advert.setOnClickListener(this)
        tv_first_level.setOnClickListener(this)
        tv_second_level.setOnClickListener(this)
        btn_save.setOnClickListener(this)
        btn_sell.setOnClickListener(this)
    }

    override fun initData() {
        // Categories are fetched with showDialog false, so they load without opening a picker;
        // edit mode also requests the goods, which arrive in initGoodsInfo.
        mBasePresenter.getCategoryList(false)
        if (TYPE_EDIT == type) {
            mBasePresenter.getGoodsInfo(goodsId?:"")
        }
    }


    private var operationType = OPRATION_LEFT_BTN
    override fun onClick(v: View?) {
        when (v) {
            btn_sell -> {
                // Both buttons run the same validation and upload chain; only operationType
                // differs, and submitInfo uses it to choose the status.
                operationType = OPRATION_RIGHT_BTN
                if (checkSubmitEnable()) {
                    submitAddGoods()
                }
            }
            btn_save -> {
                operationType = OPRATION_LEFT_BTN
                if (checkSubmitEnable()) {
                    submitAddGoods()
                }
            }
            tv_second_level -> {
                // In edit mode, before any first-level choice has been made, the first-level menu
                // is recovered by matching the loaded goods' oneCategoryId. If categories are not
                // loaded yet, a silent fetch starts and this tap opens nothing.
                if (currentFirstMenu == null && currentGoodsInfo != null && !currentGoodsInfo?.oneCategoryId.isNullOrEmpty()) {
                    if (categoryList != null) {
                        currentFirstMenu = categoryList?.firstOrNull {
                            it.id == currentGoodsInfo?.oneCategoryId
                        }
                    } else {
                        mBasePresenter.getCategoryList(false)
                    }
                }
                if (currentFirstMenu != null) {
                    val subMenuNames = currentFirstMenu?.subMenus?.map { it.menuName }
                    CategorySelectDialog(this, subMenuNames.orEmpty()).setItemClickListener(object : CategorySelectDialog.OnItemClickListener {
                        override fun onItemClick(title: String, position: Int) {
                            tv_second_level.text = title
                            // The position indexes subMenus in the same order as the names passed
                            // to the dialog, so the id matches the tapped title.
                            secondLevelId = currentFirstMenu?.subMenus?.get(position)?.id
                        }
                    }).show()
                }
            }
            tv_first_level -> {
                if (categoryList == null) {
                    // Fetches with showDialog true, so initCategoryList opens the first-level
                    // dialog as soon as the list arrives.
                    mBasePresenter.getCategoryList(true)
                } else {
                    showFirstLevelCatDialog()
                }

            }
            iv_advert -> {
                // The chosen video comes back through onSelectVideo, which stores its local path
                // for the next submit.
                mBasePresenter.takeVideo(this)

            }
        }
    }

    private fun submitAddGoods() {
        // The dialog is shown only while the activity is not finishing, but the upload chain below
        // starts either way.
        if(!isFinishing) {
            uploadProgressDialog.show()
        }
        // Clears the URL lists and counters, so a retry after a failed upload begins again from
        // the first picture instead of appending duplicates.
        resetUploadParam()
        // A newly picked local video is uploaded first, and its success callback continues with
        // the banners; with no local video the chain goes straight to the banners.
        if (!TextUtils.isEmpty(localAdvertVideo)) {
            uploadProgressDialog.setContent("开始上传商品视频")
            mBasePresenter.upLoadFile(localAdvertVideo, GoodsAddPresenter.TYPE_ADVERT_VIDEO)
        } else {
            uploadProgressDialog.setContent("开始上传商品轮播图")
            uploadBannerList()
        }
    }

    private fun resetUploadParam() {
        carouselList.clear()
        detailList.clear()
        bannerUploadCount = 0
        detailUploadCount = 0
    }

    // Checks the fields in screen order; the first failure shows its toast and returns false. For
    // example, a one-character name fails at once, and a weight of "abc" fails at the zero check.
    // Only the minimum lengths are checked here, and each image list needs at least one picture
    // tile, not counting the add tile.
    private fun checkSubmitEnable(): Boolean {
        val goodsName = et_goods_name.text.toString()
        if (TextUtils.isEmpty(goodsName) || goodsName.length < 2) {
            showErrorToast("请输入商品名称，2-20个字符长度")
            return false
        }
        val goodsDesc = et_goods_desc.text.toString()
        if (TextUtils.isEmpty(goodsDesc) || goodsDesc.length < 10) {
            showErrorToast("请输入商品副标题增加商品的吸引力，10-30个字符长度")
            return false
        }
        val bannerImages = localBannerList.filter {
            it.type == PicListAdapter.TYPE_PIC
        }
        if (bannerImages.isEmpty()) {
            showErrorToast("请选择商品轮播图")
            return false
        }
        val detailImages = localDetailList.filter {
            it.type == PicListAdapter.TYPE_PIC
        }
        if (detailImages.isEmpty()) {
            showErrorToast("请选择商品详情图")
            return false
        }
        val sellPrice = et_sell_price.text.toString()
        if (TextUtils.isEmpty(sellPrice)) {
            showErrorToast("请设置商品销售价格")
            return false
        }
        val marketPrice = et_market_price.text.toString()
        if (TextUtils.isEmpty(marketPrice)) {
            showErrorToast("请输入商品市场价")
            return false
        }
        val storeNums = et_store_nums.text.toString()
        if (TextUtils.isEmpty(storeNums)) {
            showErrorToast("请设定合理库存")
            return false
        }
        val goodsWeight = et_weight.text.toString()
        if (TextUtils.isEmpty(goodsWeight)) {
            showErrorToast("请输入商品重量")
            return false
        }

        // If parsing fails, weight stays 0.0f, so unparsable text such as "." is rejected by the
        // same check as an entered 0.
        var weight = 0.0f
        try {
            weight = goodsWeight.toFloat()
        } catch (e: Exception) {

        }
        if (weight == 0.0f) {
            showErrorToast("重量不能为0")
            return false
        }
        if (TextUtils.isEmpty(secondLevelId)) {
            showErrorToast("请选择商品分类")
            return false
        }
        return true
    }

    // Does nothing when categories are missing or empty. Choosing a first-level entry also
    // preselects its first submenu: for subMenus [A, B], secondLevelId becomes A's id and the
    // second-level label shows A.
    private fun showFirstLevelCatDialog() {
        val menuNames = categoryList?.map { it.menuName }
        if (menuNames != null && menuNames.isNotEmpty()) {
            CategorySelectDialog(this, menuNames).setItemClickListener(object : CategorySelectDialog.OnItemClickListener {
                override fun onItemClick(title: String, position: Int) {
                    tv_first_level.text = title
                    // The title comes from this same list, so a matching entry exists unless two
                    // menus share a name, in which case the first one wins.
                    currentFirstMenu = categoryList?.first {
                        it.menuName == title
                    }
                    secondLevelId = currentFirstMenu?.subMenus?.get(0)?.id
                    tv_second_level.text = currentFirstMenu?.subMenus?.get(0)?.menuName
                }
            }).show()
        }

    }


    // Null in add mode; it is then sent to addGoods as an empty string.
    private var goodsId: String? = null
    /**
     *   0 为添加
     *   1 为修改
     */
    private var type = TYPE_ADD


    /**
     * 轮播图上传个数
     */
    private var bannerUploadCount = 0
    /**
     *  商品详情上传个数
     */
    private var detailUploadCount = 0
    // The remote video URL, taken from a finished video upload or from the loaded goods; it is
    // sent as an empty string when null.
    private var goodsVideoUrl: String? = null
    // Local path of a newly chosen video; a non-empty value makes submitAddGoods upload it before
    // any picture.
    private var localAdvertVideo: String? = null
    // These lists fill in display order during the upload chain and are sent to the presenter as
    // the final image URLs.
    private var carouselList = ArrayList<String>()
    private var detailList = ArrayList<String>()
    // These lists feed the adapters and hold both the picture tiles and the trailing add tile.
    private var localBannerList = ArrayList<ImageBean>()
    private var localDetailList = ArrayList<ImageBean>()

    // These copies are handed to MyCallBack for drag sorting and are rebuilt from the local lists
    // after every change, so both stay the same.
    private var dragDetailList = ArrayList<ImageBean>()

    private var dragBannerList = ArrayList<ImageBean>()


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result so the presenter can handle camera, gallery and video picks.
        mBasePresenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onSelectVideo(path: String?) {
        localAdvertVideo = path
        // Shows a rounded thumbnail of the picked video; the path is only stored here and is
        // uploaded at submit time.
        Glide.with(context)
                .load(path)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .transform(GlideRoundTransform(context, 8, iv_advert))
                .into(RatioBitmapImageViewTarget(iv_advert))
    }


    // Inserts the new picture just before the trailing add tile. Banners are capped at 10 and
    // details at 5: with 10 banner pictures plus the tile (size 11), the adapter gets only the
    // first 10 entries, which hides the add tile while the local list keeps it.
    override fun setImageUrl(path: String, type: Int?) {
        if (type == GoodsAddPresenter.TYPE_BANNER) {
            val imageBean = ImageBean(path, PicListAdapter.TYPE_PIC)
            localBannerList.add(localBannerList.size - 1, imageBean)
            dragBannerList.add(localBannerList.size - 1, imageBean)
            if (localBannerList.size > 10) {
                dragBannerList = ArrayList(dragBannerList.subList(0, 10))

                bannerPicListAdapter.setData(localBannerList.subList(0, 10))
            } else {
                bannerPicListAdapter.setData(localBannerList)
            }
            // Rebuilds the drag list from the full local list, replacing the trimmed copy made
            // above.
            refreshBannerDragList()
        } else if (type == GoodsAddPresenter.TYPE_DETAIL) {
            val imageBean = ImageBean(path, PicListAdapter.TYPE_PIC)
            localDetailList.add(localDetailList.size - 1, imageBean)
            // The detail picture is inserted before the drag list's last element, matching its
            // place in the local list.
            dragDetailList.add(dragDetailList.size - 1, imageBean)
            if (localDetailList.size > 5) {
                dragDetailList = ArrayList(dragDetailList.subList(0, 5))

                advertPicListAdapter.setData(localDetailList.subList(0, 5))
            } else {
                advertPicListAdapter.setData(localDetailList)
            }
            // 拖动图片上传的图片
            refreshDetailDragList()
        }
    }



    // A tap on a delete icon removes that position from both the local and the drag list. Any
    // other tap matters only on the add tile, where it opens the picture picker for that grid.
    private fun initOnItemClickListener() {

        bannerPicListAdapter.onItemClickListener = object : BaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                if (view?.id == R.id.iv_delete) {
                    localBannerList.removeAt(position)
                    dragBannerList.removeAt(position)
                    // If no add tile remains, one is appended at the end so the grid can take
                    // pictures again.
                    val addTile = localBannerList.firstOrNull { it.type == PicListAdapter.TYPE_ADD_BTN }
                    if (addTile == null) {
                        localBannerList.add(localBannerList.size, ImageBean("", PicListAdapter.TYPE_ADD_BTN))
                        dragBannerList.add(dragBannerList.size, ImageBean("", PicListAdapter.TYPE_ADD_BTN))
                    }
                    // 拖动图片上传的图片
                    refreshBannerDragList()
                    bannerPicListAdapter.setData(localBannerList)
                } else {
                    val imageBean = localBannerList[position]
                    // Tapping a picture tile does nothing; only the add tile opens the picker.
                    if (imageBean.type == PicListAdapter.TYPE_ADD_BTN) {
                        selectPic(GoodsAddPresenter.TYPE_BANNER)
                    }
                }
            }
        }
        advertPicListAdapter.onItemClickListener = object : BaseAdapter.OnItemClickListener {

            override fun onItemClick(view: View?, position: Int) {
                if (view?.id == R.id.iv_delete) {

                    localDetailList.removeAt(position)
                    dragDetailList.removeAt(position)
                    // Same rule as the banner grid: an add tile is appended only when none is
                    // left.
                    val addTile = localDetailList.firstOrNull { it.type == PicListAdapter.TYPE_ADD_BTN }
                    if (addTile == null) {
                        localDetailList.add(localDetailList.size, ImageBean("", PicListAdapter.TYPE_ADD_BTN))
                        dragDetailList.add(dragDetailList.size, ImageBean("", PicListAdapter.TYPE_ADD_BTN))
                    }

                    // 拖动图片上传的图片
                    refreshDetailDragList()

                    advertPicListAdapter.setData(localDetailList)
                } else {
                    val imageBean = localDetailList[position]
                    if (imageBean.type == PicListAdapter.TYPE_ADD_BTN) {
                        selectPic(GoodsAddPresenter.TYPE_DETAIL)
                    }
                }
            }

        }
    }

    // Long-pressing a picture tile starts a drag that MyCallBack applies to the local and drag
    // lists; the add tile cannot be dragged. Each grid gets its own ItemTouchHelper and touch
    // listener.
    private fun initDragCallBack() {
        dragDetailList = ArrayList(localDetailList)
        detailCallBack = MyCallBack(advertPicListAdapter, localDetailList, dragDetailList)
        // 拖动排序
        val itemTouchHelper = ItemTouchHelper(detailCallBack)
        itemTouchHelper.attachToRecyclerView(rlv_detail)

        /**  添加点击与长按事件 */
        rlv_detail.addOnItemTouchListener(object : OnRecyclerItemClickListener(rlv_detail) {

            override fun onItemLongClick(vh: RecyclerView.ViewHolder?) {
                // A null holder falls back to position 0; layoutPosition indexes the same local
                // list the adapter shows.
                val imageBean = localDetailList[vh?.layoutPosition?:0]
                if (imageBean.type == PicListAdapter.TYPE_PIC) {
                    itemTouchHelper.startDrag(vh!!)
                }

            }

            override fun onItemClick(vh: RecyclerView.ViewHolder?) {
            }
        })
        // The drag-state callbacks are required by the interface and take no action here.
        detailCallBack.setDragListener(object : MyCallBack.DragListener {
            override fun deleteState(delete: Boolean) {
            }

            override fun dragState(start: Boolean) {
            }
        })

        dragBannerList = ArrayList(localBannerList)
        // Banner drag setup mirrors the detail setup but uses the banner lists and adapter.
        bannerCallBack = MyCallBack(bannerPicListAdapter, localBannerList, dragBannerList)
        val bannerItemHelper = ItemTouchHelper(bannerCallBack)
        bannerItemHelper.attachToRecyclerView(rlv_goods_banner)

        /**  添加点击与长按事件 */
        rlv_goods_banner.addOnItemTouchListener(object : OnRecyclerItemClickListener(rlv_goods_banner) {

            override fun onItemLongClick(vh: RecyclerView.ViewHolder?) {

                val imageBean = localBannerList[vh?.layoutPosition?:0]
                if (imageBean.type == PicListAdapter.TYPE_PIC) {
                    bannerItemHelper.startDrag(vh!!)
                }

            }

            override fun onItemClick(vh: RecyclerView.ViewHolder?) {
            }
        })
        bannerCallBack.setDragListener(object : MyCallBack.DragListener {
            override fun deleteState(delete: Boolean) {
            }

            override fun dragState(start: Boolean) {
            }
        })
    }


    /**
     * @param type  表示图片类型
     * 101 商品轮播大图
     * 102 商品详情图
     */
    private fun selectPic(type: Int) {
        // The first option opens the camera and the second the gallery; type is passed on
        // unchanged so the result can be matched to its grid.
        SelectDialog(this).setFirstText("拍照").setSecondText("从相册选择").setOnSelectClickListener(object : SelectDialog.OnSelectClickListener {
            override fun onFirstClick() {
                mBasePresenter.takingCamera(this@ShopGoodsAddOrEditActivity, type)
            }

            override fun onSecondClick() {
                mBasePresenter.takingPhoto(this@ShopGoodsAddOrEditActivity, type)
            }
        }
        ).show()

    }

    private fun refreshBannerDragList() {
        // Copies the contents, not the reference, so the drag list stays a separate object that
        // MyCallBack holds.
        dragBannerList.clear()
        dragBannerList.addAll(localBannerList)
    }

    private fun refreshDetailDragList() {
        dragDetailList.clear()
        dragDetailList.addAll(localDetailList)
    }

    // Each success advances the chain. The URL is appended and the counter compared with the
    // current count of picture tiles. For example, with 3 banner pictures the third success gives
    // 3, which is not below 3, so detail uploads begin.
    override fun onImageUploadSuccess(url: String, type: Int) {
        // 商品视频
        if (GoodsAddPresenter.TYPE_ADVERT_VIDEO == type) {
            goodsVideoUrl = url
            uploadProgressDialog.setContent("开始商城商品轮播图")
            uploadBannerList()
            //  轮播图
        } else if (GoodsAddPresenter.TYPE_BANNER == type) {
            carouselList.add(url)
            bannerUploadCount++
            val bannerImages = localBannerList.filter { it.type == PicListAdapter.TYPE_PIC }

            if (bannerUploadCount < bannerImages.size) {
                uploadBannerList()
            } else {
                uploadProgressDialog.setContent("开始商城商品详情图")
                uploadDetailList()
            }
          // 详情图
        } else if (type == GoodsAddPresenter.TYPE_DETAIL) {
            detailList.add(url)
            detailUploadCount++
            val detailImages = localDetailList.filter { it.type == PicListAdapter.TYPE_PIC }
            if (detailUploadCount < detailImages.size) {
                uploadDetailList()
            } else {

                uploadProgressDialog.setContent("开始提交")
                // The last detail URL has arrived, so every list is complete and the form can be
                // sent.
                submitInfo()
            }
        }

    }

    // Chooses the status from the button and the mode, then sends the text fields and the uploaded
    // URL lists. Add mode sends 5 for the sell button and 4 for the save button. Edit mode with
    // the save button keeps the loaded status, or 2 when none is known.
    private fun submitInfo() {
        var status = 0
        val goodsDesc = et_goods_desc.text.toString()
        val goodsName = et_goods_name.text.toString()
        val goodsWeight = et_weight.text.toString()
        val marketPrice = et_market_price.text.toString()
        val sellPrice = et_sell_price.text.toString()
        val storeNums = et_store_nums.text.toString()
        if (operationType == OPRATION_RIGHT_BTN) {
            if (TYPE_EDIT == type) {
                val current = currentGoodsInfo?.status
                // Sell button in edit mode: 0 becomes 2, 2 becomes 0, 4 or 7 become 5, and any
                // other value, including a missing status, becomes 0.
                status = when (current) {
                    0 -> 2
                    2 -> 0
                    4,7 -> 5
                    else -> 0
                }
                mBasePresenter.editGoodsInfo(secondLevelId, goodsDesc, goodsId, goodsName, goodsVideoUrl?:"", goodsWeight, marketPrice, sellPrice, status, storeNums, carouselList, detailList)
            } else if (type == TYPE_ADD) {
                status = 5
                mBasePresenter.addGoods(secondLevelId, goodsDesc, goodsId ?: "", goodsName, goodsVideoUrl?:"", goodsWeight, marketPrice, sellPrice, storeNums, status, carouselList, detailList)
            }
        } else {
            if (TYPE_EDIT == type) {
                status = 4
                // Edit-mode save keeps the existing status; 2 is used only when the loaded goods
                // or their status is null.
                status = currentGoodsInfo?.status?:2
                mBasePresenter.editGoodsInfo(secondLevelId, goodsDesc, goodsId, goodsName, goodsVideoUrl?:"", goodsWeight, marketPrice, sellPrice, status, storeNums, carouselList, detailList)
            } else if (type == TYPE_ADD) {
                status = 4
                mBasePresenter.addGoods(secondLevelId, goodsDesc, goodsId ?: "", goodsName, goodsVideoUrl?:"", goodsWeight, marketPrice, sellPrice, storeNums, status, carouselList, detailList)
            }

        }

    }

    private fun uploadDetailList() {
        val detailImages = localDetailList.filter { it.type == PicListAdapter.TYPE_PIC }
        val imageBean = detailImages[detailUploadCount]
        if (imageBean.path.startsWith("http://")) {
            detailList.add(imageBean.path)
            detailUploadCount++
            if (detailUploadCount < detailImages.size) {
                uploadDetailList()
            } else {
                uploadProgressDialog.setContent("开始提交")
                submitInfo()
            }
        } else {
            mBasePresenter.upLoadFile(imageBean.path, GoodsAddPresenter.TYPE_DETAIL)
        }
    }

    // Works the same way for banners; after the last banner picture it moves on to the detail
    // pictures.
    private fun uploadBannerList() {
        val bannerImages = localBannerList.filter { it.type == PicListAdapter.TYPE_PIC }
        val imageBean = bannerImages[bannerUploadCount]
        if (imageBean.path.startsWith("http://")) {
            carouselList.add(imageBean.path)
            bannerUploadCount++
            if (bannerUploadCount < bannerImages.size) {
                uploadBannerList()
            } else {
                uploadProgressDialog.setContent("开始商城商品详情图")
                uploadDetailList()
            }
        } else {
            mBasePresenter.upLoadFile(imageBean.path, GoodsAddPresenter.TYPE_BANNER)
        }
    }

    // Dismisses the dialog and clears the progress. localAdvertVideo is kept, so the next submit
    // uploads the video again from the start.
    override fun onImageUploadFailed() {
        uploadProgressDialog.dismiss()
        resetUploadParam()
    }

    override fun initCategoryList(list: List<FirstMenu>, showDialog: Boolean) {
        // The incoming list is copied into this activity's own ArrayList.
        categoryList = ArrayList(list)

        // 如需要
        if (showDialog) {
            showFirstLevelCatDialog()
        }
    }

    // Only dismisses the progress dialog; the screen stays open.
    override fun onSubmitSuccess() {

        uploadProgressDialog.dismiss()
    }

    // Fills the form from the loaded goods. Status 1 shows a toast and closes the screen; 3 hides
    // the sell button; 7 also shows the remarks. Other statuses change only the button label.
    override fun initGoodsInfo(shopGoods: ShopGoods) {
        currentGoodsInfo = shopGoods
        val status = shopGoods.status

        if(status == 1) {
            showErrorToast("商品已删除")
            finish()
            return
        }
        if (status == 0) {
            btn_sell.text = "下架处理"
        } else if (status == 2) {
            btn_sell.text = "上架出售"
        } else if (status == 3) {
            btn_sell.visibility = View.GONE
        } else if (status == 4 || status == 7) {
            btn_sell.text = "提交审核"
        }

        tv_refund_content.visibility = if(status == 7) {View.VISIBLE} else {View.GONE}
        if(status == 7) {
            tv_refund_content.text = shopGoods.remarks
        }
        et_goods_name.setText(shopGoods.goodsName)
        et_goods_desc.setText(shopGoods.goodsDesc)
        if (!TextUtils.isEmpty(shopGoods.goodsVideo)) {
            goodsVideoUrl = shopGoods.goodsVideo
            // Storing the remote URL while leaving localAdvertVideo empty means a submit skips the
            // video upload and resends this URL.
            mBasePresenter.getVideoUrl(shopGoods.goodsVideo)

        }
        val bannerListData = ArrayList<ImageBean>()
        shopGoods.carouselList.forEach {
            if (!TextUtils.isEmpty(it)) {
                val imageBean = ImageBean(it, PicListAdapter.TYPE_PIC)
                bannerListData.add(imageBean)
            }

        }
        // With 10 or more loaded banners, the list is replaced by the first 10 and has no add
        // tile. Otherwise the URLs are inserted at index 0, so the add tile stays last.
        if (bannerListData.size >= 10) {
            localBannerList.clear()
            localBannerList.addAll(bannerListData.subList(0, 10))
        } else {
            localBannerList.addAll(0, bannerListData)
        }

        // 拖动图片上传的图片

        dragBannerList.clear()
        dragBannerList.addAll(ArrayList(localBannerList))
        bannerPicListAdapter.setData(localBannerList)
        val detailListData = ArrayList<ImageBean>()
        shopGoods.detailList.forEach {
            if (!TextUtils.isEmpty(it)) {
                val imageBean = ImageBean(it, PicListAdapter.TYPE_PIC)
                detailListData.add(imageBean)
            }
        }

        // Same rule for details, with a cap of 5.
        if (detailListData.size >= 5) {
            localDetailList.clear()
            localDetailList.addAll(detailListData.subList(0, 5))
        } else {
            localDetailList.addAll(0, detailListData)
        }
        // 拖动图片上传的图片
        dragDetailList.clear()
        dragDetailList.addAll(ArrayList(localDetailList))
        advertPicListAdapter.setData(localDetailList)



        et_sell_price.setText(shopGoods.sellPrice)
        et_market_price.setText(shopGoods.marketPrice)

        // storeNums is converted to text because the field takes a string.
        et_store_nums.setText(shopGoods.storeNums.toString())

        et_weight.setText(shopGoods.goodsWeight)


        tv_first_level.text = shopGoods.oneCategoryName
        tv_second_level.text = shopGoods.twoCategoryName
        // Restores the second-level id, so an edit passes validation without choosing a category
        // again.
        secondLevelId = shopGoods.twoCategoryId

    }

    override fun initVideoBitmap(frameAtTime: Bitmap?) {
        // Shows the frame passed in by the presenter; a null bitmap leaves the view empty.
        iv_advert.setImageBitmap(frameAtTime)
    }

    // Takes no action when the status edit succeeds.
    override fun editStatusSuccess() {
    }
}
