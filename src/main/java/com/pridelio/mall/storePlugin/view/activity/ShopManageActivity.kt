/*
 * Shows and edits a seller's store profile. The presenter's storeInfo() call feeds initStoreInfo,
 * which caches the StoreInfo and fills the views, and that cache is the base for every edit sent
 * back through editStoreInfo. Tapping a row opens an editor through StoreRouter, and
 * onActivityResult copies the cached StoreInfo into an EditStoreInfoParam with only the returned
 * field swapped in; a new logo takes the same path through onIconUploadSuccess. The activation row
 * is driven separately by the user's sellerStatus and sellerAuditStatus, and it is rebuilt on each
 * UserManager change while the activity is registered, from initView until onDestroy.
 */
package com.pridelio.mall.storePlugin.view.activity

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.pridelio.base.BaseActivity
import com.pridelio.base.toolbar.ToolBarHelper
import com.pridelio.image.ImageLoader
import com.pridelio.mall.http.bean.UserBean
import com.pridelio.mall.storePlugin.IView.StoreInfoView
import com.pridelio.mall.storePlugin.R
import com.pridelio.mall.storePlugin.presenter.StoreInfoPresenter
import com.pridelio.mall.storePlugin.widget.SelectDialog
import com.pridelio.mall.user.UserManager
import com.pridelio.mall.user.UserObserver
import com.pridelio.router.RouterClient
import com.pridelio.store.http.bean.request.EditStoreInfoParam
import com.pridelio.store.http.bean.response.StoreInfo
import com.pridelio.store.router.StoreRouter
import com.pridelio.utils.DensityUtils
import com.pridelio.widget.RoundImageView

class ShopManageActivity : BaseActivity<StoreInfoPresenter>(), View.OnClickListener,StoreInfoView,UserObserver {
    override fun getLayoutId(): Int {
        return R.layout.activity_shop_manage
    }

    override fun createPresenter(): StoreInfoPresenter {
        return StoreInfoPresenter(this)
    }

    /**
     * Runs an activity-managed query on the given URI with the projection and no selection,
     * arguments or sort order; managedQuery ties the cursor to this activity's lifecycle.
     */
    override fun getCursor(originalUri: Uri, proj: Array<String>): Cursor {
        return managedQuery(originalUri, proj, null, null, null)
    }

    override fun initTitleBar() {
        ToolBarHelper(this).setTitle(getString(R.string.shop_manage)).setToolbarListener(this)
    }

    /**
     * Every row and the icon first get this activity as their listener. initShopStatus runs
     * afterwards and may replace or clear the activation row's listener, so the two steps must
     * stay in this order. Registering with UserManager makes onChange re-run the status setup
     * until onDestroy unregisters.
     */
    override fun initView() {
        findViewById<LinearLayout>(R.id.ll_shop_name).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_shop_owner_name).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_shop_owner_email).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_shop_des).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_shop_owner_mobile).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_shop_activate).setOnClickListener(this)
        findViewById<RoundImageView>(R.id.iv_shop_icon).setOnClickListener(this)
        initShopStatus()
        UserManager.getInstance().register(this)
    }

    /**
     * Maps the two user fields onto the activation row. sellerStatus 0 opens activation, 2 shows a
     * notice and clears the listener, and 1 branches on sellerAuditStatus: audit 2 hides the row,
     * 1 and 3 open the verify-status screen with the audit value captured at setup, and any other
     * value clears the listener. Any other sellerStatus leaves the row as it was. Both `as Int`
     * casts throw if the user bean lacks the key or holds a non-Int value.
     */
    private fun initShopStatus() {
        var user:UserBean=UserManager.getInstance().get()
        var sellerStatus=user.get("sellerStatus") as Int
        var sellerAuditStatus=user.get("sellerAuditStatus") as Int
        if(0==sellerStatus){
            findViewById<TextView>(R.id.tv_shop_activate).text="你的店铺尚未激活，请激活"
            findViewById<LinearLayout>(R.id.ll_shop_activate).visibility=View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_shop_activate).setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    RouterClient.get(StoreRouter::class.java).startShopActivateActivity(this@ShopManageActivity,ShopActivateActivity.TYPE_ACTIVE)
                }
            })
        }else if(1==sellerStatus){ //已激活
            if(2==sellerAuditStatus){//审核已通过
                findViewById<LinearLayout>(R.id.ll_shop_activate).visibility=View.GONE
            }else if(1==sellerAuditStatus){//审核中
                findViewById<TextView>(R.id.tv_shop_activate).text="你的店铺尚未审核"
                findViewById<TextView>(R.id.tv_status_right).text="查看详情"
                findViewById<LinearLayout>(R.id.ll_shop_activate).setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        RouterClient.get(StoreRouter::class.java).startShopVerifyStatusActivity(this@ShopManageActivity,sellerAuditStatus)
                    }
                })
            }else if(3==sellerAuditStatus){//被拒绝
                findViewById<TextView>(R.id.tv_shop_activate).text="你的店铺审核被拒绝"
                findViewById<TextView>(R.id.tv_status_right).text="查看详情"
                findViewById<LinearLayout>(R.id.ll_shop_activate).setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        RouterClient.get(StoreRouter::class.java).startShopVerifyStatusActivity(this@ShopManageActivity,sellerAuditStatus)
                    }
                })
            }else{
                findViewById<TextView>(R.id.tv_status_right).visibility=View.GONE
                findViewById<TextView>(R.id.tv_shop_activate).text="未提交审核"
                findViewById<LinearLayout>(R.id.ll_shop_activate).setOnClickListener(null)
            }

        }else if(2==sellerStatus){
            findViewById<LinearLayout>(R.id.ll_shop_activate).visibility=View.VISIBLE
            findViewById<TextView>(R.id.tv_shop_activate).text="你的店铺已冻结，请联系客服处理"
            findViewById<LinearLayout>(R.id.ll_shop_activate).setOnClickListener(null)
        }


    }

    override fun initData() {
        mBasePresenter.storeInfo()
    }

    /**
     * Runs when the user comes back from another screen, such as one of the editors, so the user
     * bean is refreshed and the store info is requested again.
     */
    override fun onRestart() {
        super.onRestart()
        UserManager.getInstance().refresh()
        mBasePresenter.storeInfo()
    }

    /**
     * Each candidate view is matched by identity against a fresh findViewById lookup. Tapping the
     * icon opens a two-choice dialog whose first option goes to the presenter's takingCamera and
     * whose second goes to takingPhoto.
     */
    override fun onClick(v: View?) {
        if(v==findViewById<RoundImageView>(R.id.iv_shop_icon)){
            SelectDialog(this).setFirstText("拍照").setSecondText("从相册选择").setOnSelectClickListener(object : SelectDialog.OnSelectClickListener{
                override fun onFirstClick() {
                    mBasePresenter.takingCamera(this@ShopManageActivity)
                }
                override fun onSecondClick() {
                    mBasePresenter.takingPhoto(this@ShopManageActivity)
                }

            }).show()
        }else if(v==findViewById<LinearLayout>(R.id.ll_shop_activate)){
            RouterClient.get(StoreRouter::class.java).startShopActivateActivity(this,ShopActivateActivity.TYPE_ACTIVE)
        }else if (v==findViewById<LinearLayout>(R.id.ll_shop_owner_mobile)){
            RouterClient.get(StoreRouter::class.java).startShopOwnerMobileActivity(this)
        }else if(v==findViewById<LinearLayout>(R.id.ll_shop_des)){
            RouterClient.get(StoreRouter::class.java).startShopDescriptionEditActivity(this)
        }else if(v==findViewById<LinearLayout>(R.id.ll_shop_owner_email)){
            RouterClient.get(StoreRouter::class.java).startShopOwnerEmailEditActivity(this)
        }else if(v==findViewById<LinearLayout>(R.id.ll_shop_owner_name)){
            RouterClient.get(StoreRouter::class.java).startShopOwnerNameEditActivity(this)
        }else if(v==findViewById<LinearLayout>(R.id.ll_shop_name)){
            RouterClient.get(StoreRouter::class.java).startShopNameEditActivity(this)
        }
    }
    /**
     * Last store profile from initStoreInfo. It is null until the first load, and while it is null
     * the let blocks in onIconUploadSuccess and onActivityResult drop every edit.
     */
    private var storeInfo: StoreInfo?=null

    /**
     * Caches the profile before touching the views, so later edits start from it. The icon is
     * rounded equally on all four corners and falls back to the round launcher icon when logo is
     * null or empty. The email row shows a set-it prompt instead of an empty value.
     */
    override fun initStoreInfo(storeInfo: StoreInfo) {
        this.storeInfo=storeInfo
        var logo=storeInfo.logo
        var radius = DensityUtils.dip2px(this, 8.toFloat())
        findViewById<RoundImageView>(R.id.iv_shop_icon).setRadius(radius, radius, radius, radius)
        if(TextUtils.isEmpty(logo)){
            findViewById<RoundImageView>(R.id.iv_shop_icon).setImageResource(R.mipmap.ic_launcher_round)
        }else{
            ImageLoader.image().setImage(findViewById<RoundImageView>(R.id.iv_shop_icon),logo)
        }
        findViewById<TextView>(R.id.et_shop_name).text=storeInfo.sellerName
        findViewById<TextView>(R.id.et_shop_no).text=storeInfo.id.toString()
        findViewById<TextView>(R.id.et_shop_desc).text=storeInfo.intro
        findViewById<TextView>(R.id.et_shop_owner_name).text=storeInfo.trueName
        findViewById<TextView>(R.id.et_shop_owner_mobile).text=storeInfo.mobile
        var email=storeInfo.email
        if(TextUtils.isEmpty(email)){
            findViewById<TextView>(R.id.et_shop_owner_email).text="去设置"
        }else{
            findViewById<TextView>(R.id.et_shop_owner_email).text=email
        }
    }

    /**
     * Builds a full edit request from the cached profile with only the logo replaced by the
     * uploaded URL, so every other field is resent unchanged.
     */
    override fun onIconUploadSuccess(url: String) {
        storeInfo?.let {
            var editStoreInfoParam=EditStoreInfoParam(it.email,it.id,it.intro,
                    url,it.mobile,it.sellerName,
                    it.trueName,it.idCardNegative,it.idCardPositive,it.paperImg)
            mBasePresenter.editStoreInfo(editStoreInfoParam)
        }


    }
    /**
     * The presenter sees every result first, whatever the code. Then, only on RESULT_OK, each
     * request code reads one extra and rebuilds the request from the cached profile with that
     * field replaced; storeInfo itself is not updated here. A null data intent gives a null field
     * value. The extra keys differ per editor: name, desc, sellerName, mobile and email.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mBasePresenter.onActivityResult(requestCode, resultCode, data)

        if(resultCode==Activity.RESULT_OK){
            if(requestCode==StoreRouter.REQUEST_CODE_EDIT_SHOP_NAME){
                // For example, if ShopNameEditActivity saves Sunny Shop, it returns name=Sunny
                // Shop, and the request carries that as sellerName with email, intro, logo and the
                // rest copied from storeInfo.
                var sellerName=data?.getStringExtra("name")
                storeInfo?.let {
                    var editStoreInfoParam=EditStoreInfoParam(it.email,it.id,it.intro,
                            it.logo,it.mobile,sellerName,
                            it.trueName,it.idCardNegative,it.idCardPositive,it.paperImg)
                    mBasePresenter.editStoreInfo(editStoreInfoParam)
                }


            }else if(requestCode==StoreRouter.REQUEST_CODE_EDIT_SHOP_DESC){
                var desc=data?.getStringExtra("desc")
                storeInfo?.let {
                    var editStoreInfoParam=EditStoreInfoParam(it.email,it.id,desc,
                            it.logo,it.mobile,it.sellerName,
                            it.trueName,it.idCardNegative,it.idCardPositive,it.paperImg)
                    mBasePresenter.editStoreInfo(editStoreInfoParam)
                }
            }else if(requestCode==StoreRouter.REQUEST_CODE_EDIT_SELLER_NAME){
                // The sellerName extra from this editor goes into the trueName slot, not
                // sellerName; the shop's sellerName comes only from the name extra above.
                var trueName=data?.getStringExtra("sellerName")
                storeInfo?.let {
                    var editStoreInfoParam=EditStoreInfoParam(it.email,it.id,it.intro,
                            it.logo,it.mobile,it.sellerName,
                            trueName,it.idCardNegative,it.idCardPositive,it.paperImg)
                    mBasePresenter.editStoreInfo(editStoreInfoParam)
                }
            }else if(requestCode==StoreRouter.REQUEST_CODE_EDIT_SELLER_MOBILE){
                var mobile=data?.getStringExtra("mobile")
                storeInfo?.let {
                    var editStoreInfoParam=EditStoreInfoParam(it.email,it.id,it.intro,
                            it.logo,mobile,it.sellerName,
                            it.trueName,it.idCardNegative,it.idCardPositive,it.paperImg)
                    mBasePresenter.editStoreInfo(editStoreInfoParam)
                }
            }else if(requestCode==StoreRouter.REQUEST_CODE_EDIT_SELLER_EMAIL){
                var email=data?.getStringExtra("email")
                storeInfo?.let {
                    var editStoreInfoParam=EditStoreInfoParam(email,it.id,it.intro,
                            it.logo,it.mobile,it.sellerName,
                            it.trueName,it.idCardNegative,it.idCardPositive,it.paperImg)
                    mBasePresenter.editStoreInfo(editStoreInfoParam)
                }
            }
        }
    }

    /**
     * Re-reads the user's status fields and re-applies the activation row from them.
     */
    override fun onChange(user: UserBean?) {
        initShopStatus()
    }

    /**
     * A user deletion leaves the page unchanged.
     */
    override fun onDelete() {
    }

    /**
     * Unregisters the observer added in initView, so that UserManager stops calling back into a
     * destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        UserManager.getInstance().unregister(this)
    }
}
