/*
 * Collects a seller's store details and four images (store icon, business licence, both ID card
 * sides), uploads any locally picked images one at a time, then sends the form as a new submission
 * or as an edit of previously loaded store info. Picking and uploading go through the presenter,
 * which calls back setImageUrl with a local path and onImageUploadSuccess with a remote url. Each
 * success callback starts the next step of a fixed chain that ends in submitShopInfo. Path fields
 * hold local picks and url fields hold remote addresses, and picking a new image clears the
 * matching url so it is uploaded again. checkSubmitEnable keeps the submit button disabled until
 * the text and image requirements are met.
 */
package com.pridelio.mall.storePlugin.view.activity

import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import com.pridelio.base.BaseActivity
import com.pridelio.base.toolbar.ToolBarHelper
import com.pridelio.image.ImageLoader
import com.pridelio.mall.storePlugin.IView.ShopInfoSubmitView
import com.pridelio.mall.storePlugin.R
import com.pridelio.mall.storePlugin.presenter.ShopInfoSubmitPresenter
import com.pridelio.mall.storePlugin.widget.SelectDialog
import com.pridelio.mall.storePlugin.widget.UploadProgressDialog
import com.pridelio.router.RouterClient
import com.pridelio.store.http.bean.request.EditStoreInfoParam
import com.pridelio.store.http.bean.request.StoreInfoParam
import com.pridelio.store.http.bean.response.StoreInfo
import com.pridelio.store.router.StoreRouter
import com.pridelio.utils.DensityUtils

import kotlinx.android.synthetic.main.activity_shop_info_submit.*

class ShopInfoSubmitActivity : BaseActivity<ShopInfoSubmitPresenter>(), View.OnClickListener,
        ShopInfoSubmitView {
    // Local paths of images picked in this session, set by setImageUrl; null until that slot is
    // picked.
    private var mShopIconPath: String? = null
    private var mBusinessImagePath: String? = null
    private var mIdCard01Path: String? = null
    private var mIdCard02Path: String? = null
    // Remote urls, filled from loaded store info or an upload callback and cleared when that slot
    // gets a new local pick, so a non-empty url starting with "http" means the upload step for
    // that slot is skipped.
    private var mShopIconUrl: String? = null
    private var mBusinessImageUrl: String? = null
    private var mIdCard01Url: String? = null
    private var mIdCard02Url: String? = null
    // Set only by initStoreInfo; its id is needed for the edit request, so a resubmit sent before
    // it is set shows an error instead.
    private var currentStoreInfo: StoreInfo? = null
    // Read from the "type" intent extra in initView, defaulting to TYPE_SUBMIT; it decides whether
    // initData loads store info and which request submitShopInfo sends.
    var type: Int = 0
    // Created in initView; onDestroy and every upload step use it, so they need initView to have
    // run first.
    lateinit var uploadProgressDialog: UploadProgressDialog

    companion object {
        const val TYPE_SUBMIT = 0
        const val TYPE_RESUBMIT = 1
    }

    override fun createPresenter(): ShopInfoSubmitPresenter = ShopInfoSubmitPresenter(this)

    override fun getLayoutId(): Int = R.layout.activity_shop_info_submit

    // Resolves columns for a content uri through the activity's managed query, which ties the
    // cursor's lifetime to the activity.
    override fun getCursor(originalUri: Uri, proj: Array<String>): Cursor {
        return managedQuery(originalUri, proj, null, null, null)
    }

    override fun initTitleBar() {
        ToolBarHelper(this)
                .setTitle("店铺信息提交")
                .setToolbarListener(this)
    }

    override fun initView() {
        // initData reads type, so it has to be set here first.
        type = intent.getIntExtra("type", TYPE_SUBMIT)
        uploadProgressDialog = UploadProgressDialog(this)
        iv_shop_icon.setOnClickListener(this)
        rl_bussiness.setOnClickListener(this)
        rl_id_card1.setOnClickListener(this)
        rl_id_card2.setOnClickListener(this)
        btn_submit.setOnClickListener(this)

        // Every edit re-runs checkSubmitEnable; the email field gets no listener because it is not
        // part of the enable rules.
        setEditChangeListener(et_shop_desc)
        setEditChangeListener(et_shop_name)
        setEditChangeListener(et_shop_owner_name)
        setEditChangeListener(et_shop_owner_mobile)
        // 8dp converted to pixels, used as all four corner radii of the image previews.
        val radius = DensityUtils.dip2px(context, 8f)
        iv_business.setRadius(radius, radius, radius, radius)
        iv_card01.setRadius(radius, radius, radius, radius)
        iv_card02.setRadius(radius, radius, radius, radius)
    }

    private fun setEditChangeListener(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkSubmitEnable()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    // Only resubmission loads existing info; the result arrives through initStoreInfo.
    override fun initData() {
        if (type == TYPE_RESUBMIT) {
            mBasePresenter.storeInfo()
        }
    }

    // Submit starts the upload chain instead of submitting directly; each image area opens the
    // chooser with its presenter type constant so the picked image is routed back to the matching
    // slot.
    override fun onClick(v: View?) {
        when (v) {
            btn_submit -> {//提交
                uploadShopIconImage()
            }
            rl_bussiness -> {//营业执照
                selectPic(ShopInfoSubmitPresenter.TYPE_BUSINESS_ICON)
            }
            iv_shop_icon -> {//店铺图片
                selectPic(ShopInfoSubmitPresenter.TYPE_SHOP_ICON)
            }
            rl_id_card1 -> {//身份证正面
                selectPic(ShopInfoSubmitPresenter.TYPE_ID_CARD1)
            }
            rl_id_card2 -> {//身份证反面
                selectPic(ShopInfoSubmitPresenter.TYPE_ID_CARD2)
            }
        }
    }

    // Each step skips images that already have a remote "http" url and moves on to the next one
    private fun uploadShopIconImage() {
        // The null-safe != false only differs for a null url, which the isEmpty check already
        // rules out, so the step is skipped exactly when the url is non-empty and starts with
        // "http".
        if (!TextUtils.isEmpty(mShopIconUrl) && mShopIconUrl?.startsWith("http") != false) {
            uploadBusinessImage()
            return
        }
        // The store icon is the one optional image: with neither url nor path the chain moves on
        // without an upload.
        if (!TextUtils.isEmpty(mShopIconPath)) {
            uploadProgressDialog.setContent("正在上传店铺图片")
            uploadProgressDialog.show()
            mBasePresenter.upLoadFile(mShopIconPath, ShopInfoSubmitPresenter.TYPE_SHOP_ICON)
        } else {
            uploadBusinessImage()
        }
    }

    // No path check here; checkSubmitEnable requires a path or url for this slot before the button
    // can be pressed.
    private fun uploadBusinessImage() {
        if (!TextUtils.isEmpty(mBusinessImageUrl) && mBusinessImageUrl?.startsWith("http") != false) {
            uploadIdCardPositiveImage()
            return
        }
        uploadProgressDialog.setContent("正在上传营业执照")
        uploadProgressDialog.show()
        mBasePresenter.upLoadFile(mBusinessImagePath, ShopInfoSubmitPresenter.TYPE_BUSINESS_ICON)
    }

    private fun uploadIdCardPositiveImage() {
        if (!TextUtils.isEmpty(mIdCard01Url) && mIdCard01Url?.startsWith("http") != false) {
            uploadIdcardNegativeImage()
            return
        }
        uploadProgressDialog.setContent("正在上传身份证人像面")
        // The dialog may already be showing from an earlier step, so it is shown only when hidden.
        if (!uploadProgressDialog.isShowing) {
            uploadProgressDialog.show()
        }
        mBasePresenter.upLoadFile(mIdCard01Path, ShopInfoSubmitPresenter.TYPE_ID_CARD1)
    }

    private fun uploadIdcardNegativeImage() {
        if (!TextUtils.isEmpty(mIdCard02Url) && mIdCard02Url?.startsWith("http") != false) {
            //提交店铺信息
            submitShopInfo()
            return
        }
        uploadProgressDialog.setContent("正在上传身份证国徽面")
        if (!uploadProgressDialog.isShowing) {
            uploadProgressDialog.show()
        }
        mBasePresenter.upLoadFile(mIdCard02Path, ShopInfoSubmitPresenter.TYPE_ID_CARD2)
    }

    // The type is captured by both callbacks, so a camera or gallery pick is tagged with the slot
    // that opened the chooser.
    private fun selectPic(type: Int) {
        var selectDialog = SelectDialog(this).setFirstText("拍照").setSecondText("从相册选择").setOnSelectClickListener(object : SelectDialog.OnSelectClickListener {
            override fun onFirstClick() {
                mBasePresenter.takingCamera(this@ShopInfoSubmitActivity, type)
            }

            override fun onSecondClick() {
                mBasePresenter.takingPhoto(this@ShopInfoSubmitActivity, type)
            }

        })
        selectDialog.show()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The presenter handles results of the camera and gallery requests it started.
        mBasePresenter.onActivityResult(requestCode, resultCode, data)
    }

    // Called with a local path; clearing the slot's url makes the next submit upload the new file.
    override fun setImageUrl(path: String?, type: Int?) {
        when (type) {
            ShopInfoSubmitPresenter.TYPE_SHOP_ICON -> {//上传商店图片
                mShopIconUrl = null
                mShopIconPath = path
                // The icon preview gets its corner radius here instead of in initView.
                val radius = DensityUtils.dip2px(context, 8f)
                iv_shop_icon.setRadius(radius, radius, radius, radius)
                ImageLoader
                        .image()
                        .setImage(iv_shop_icon, path)
            }
            ShopInfoSubmitPresenter.TYPE_BUSINESS_ICON -> {//营业执照
                mBusinessImagePath = path
                mBusinessImageUrl = null
                setBusinessImage(path)

            }
            ShopInfoSubmitPresenter.TYPE_ID_CARD1 -> {//身份证人像
                mIdCard01Path = path
                mIdCard01Url = null
                setIdcardPositiveImage(path)

            }
            ShopInfoSubmitPresenter.TYPE_ID_CARD2 -> {//身份证国徽
                mIdCard02Path = path
                mIdCard02Url = null
                setIdcardNegativeImage(path)
            }
        }
        // A slot may now be filled, so the button state is re-checked.
        checkSubmitEnable()
    }

    private fun setIdcardNegativeImage(path: String?) {
        ImageLoader.image().setRoundImage(iv_card02, path, 8)
        rl_id_card2.setBackgroundResource(R.drawable.shape_shadow_bg)
    }

    private fun setIdcardPositiveImage(path: String?) {
        ImageLoader.image().setRoundImage(iv_card01, path, 8)
        rl_id_card1.setBackgroundResource(R.drawable.shape_shadow_bg)
    }

    private fun setBusinessImage(path: String?) {
        ImageLoader
                .image()
                .setImage(iv_business, path)
        rl_bussiness.setBackgroundResource(R.drawable.shape_shadow_bg)
        // Hides the placeholder shadow once a licence image is shown.
        ll_shadow_business.visibility = View.INVISIBLE
    }


    // Each success stores the url and starts the next slot's step: icon, licence, ID front, ID
    // back, then submitShopInfo.
    override fun onImageUploadSuccess(url: String, type: Int?) {
        when (type) {
            ShopInfoSubmitPresenter.TYPE_SHOP_ICON -> {//上传商店图片
                mShopIconUrl = url
                uploadBusinessImage()
            }
            ShopInfoSubmitPresenter.TYPE_BUSINESS_ICON -> {//营业执照
                mBusinessImageUrl = url
                uploadIdCardPositiveImage()
            }
            ShopInfoSubmitPresenter.TYPE_ID_CARD1 -> {//身份证人像
                mIdCard01Url = url
                uploadIdcardNegativeImage()
            }
            ShopInfoSubmitPresenter.TYPE_ID_CARD2 -> {//身份证国徽
                mIdCard02Url = url
                submitShopInfo()
            }
        }
    }

    // Builds the request from the current fields and urls; the two parameter classes take their
    // arguments in different orders, so each positional list must match its own constructor.
    private fun submitShopInfo() {
        uploadProgressDialog.setContent("开始提交店铺信息")
        var storeInfoParam: StoreInfoParam
        val sellerName = et_shop_name.text.toString()
        val intro = et_shop_desc.text.toString()
        val logo = mShopIconUrl
        val paperImg = mBusinessImageUrl
        val idCardPositive = mIdCard01Url
        val idCardNegative = mIdCard02Url
        val trueName = et_shop_owner_name.text.toString()
        val mobile = et_shop_owner_mobile.text.toString()
        val email = et_shop_owner_email.text.toString()
        // Any type other than TYPE_SUBMIT or TYPE_RESUBMIT sends nothing and leaves the dialog as
        // it is.
        if (type == TYPE_SUBMIT) {
            storeInfoParam = StoreInfoParam(
                    email,
                    idCardNegative,
                    idCardPositive,
                    intro,
                    logo,
                    mobile,
                    paperImg,
                    sellerName,
                    trueName
            )
            mBasePresenter.submit(storeInfoParam)
        } else if (type == TYPE_RESUBMIT) {
            val resubmitStoreBean = currentStoreInfo
            // When the existing store info has not been loaded (yet, or its request failed),
            // nothing is sent: the seller is told and the progress dialog closes.
            if (resubmitStoreBean != null) {
                val editStoreInfoParam = EditStoreInfoParam(
                        email,
                        resubmitStoreBean.id,
                        intro,
                        logo,
                        mobile,
                        sellerName,
                        trueName,
                        idCardNegative,
                        idCardPositive,
                        paperImg
                )
                mBasePresenter.editStoreInfo(editStoreInfoParam)
            } else {
                showErrorToast("店铺信息加载失败，请稍后重试")
                onSubmitFailed()
            }
        }
    }

    // Only closes the dialog; urls already uploaded stay set, so a retry skips those slots.
    override fun onSubmitFailed() {
        uploadProgressDialog.dismiss()
    }

    // Closes this screen and opens the activation screen with TYPE_ACTIVE.
    override fun onSubmitSuccess() {
        uploadProgressDialog.dismiss()
        finish()
        RouterClient.get(StoreRouter::class.java).startShopActivateActivity(this, ShopActivateActivity.TYPE_ACTIVE)
    }

    // Fills urls but not paths, so images kept unchanged are not uploaded again when their urls
    // start with "http". The setText calls fire the watchers before the urls are assigned, so the
    // final checkSubmitEnable is what gives the button its right state.
    override fun initStoreInfo(storeInfo: StoreInfo) {
        currentStoreInfo = storeInfo
        et_shop_name.setText(storeInfo.sellerName)
        et_shop_desc.setText(storeInfo.intro)
        mShopIconUrl = storeInfo.logo
        ImageLoader.image().setImage(iv_shop_icon, storeInfo.logo)
        mIdCard01Url = storeInfo.idCardPositive
        mIdCard02Url = storeInfo.idCardNegative
        mBusinessImageUrl = storeInfo.paperImg
        setBusinessImage(storeInfo.paperImg)
        setIdcardPositiveImage(storeInfo.idCardPositive)
        setIdcardNegativeImage(storeInfo.idCardNegative)
        et_shop_owner_name.setText(storeInfo.trueName)
        et_shop_owner_mobile.setText(storeInfo.mobile)
        // A null or empty email becomes an empty string in the field.
        et_shop_owner_email.setText(if (TextUtils.isEmpty(storeInfo.email)) "" else storeInfo.email)
        checkSubmitEnable()
    }

    // The button needs a shop name and description of at least 4 characters each (a 3-character
    // name disables it), a path or url for the licence and both ID card sides, and a non-empty
    // owner name and mobile. The store icon and email are not checked.
    private fun checkSubmitEnable() {
        if (TextUtils.isEmpty(et_shop_name.text.toString()) || et_shop_name.text.toString().length < 4) {
            btn_submit.isEnabled = false
            return
        }
        if (TextUtils.isEmpty(et_shop_desc.text.toString()) || et_shop_desc.text.toString().length < 4) {
            btn_submit.isEnabled = false
            return
        }
        if (TextUtils.isEmpty(mBusinessImagePath) && TextUtils.isEmpty(mBusinessImageUrl)) {
            btn_submit.isEnabled = false
            return
        }
        if (TextUtils.isEmpty(mIdCard01Path) && TextUtils.isEmpty(mIdCard01Url)) {
            btn_submit.isEnabled = false
            return
        }
        if (TextUtils.isEmpty(mIdCard02Path) && TextUtils.isEmpty(mIdCard02Url)) {
            btn_submit.isEnabled = false
            return
        }
        if (TextUtils.isEmpty(et_shop_owner_name.text.toString())) {
            btn_submit.isEnabled = false
            return
        }
        if (TextUtils.isEmpty(et_shop_owner_mobile.text.toString())) {
            btn_submit.isEnabled = false
            return
        }
        btn_submit.isEnabled = true
    }

    // Dismisses a dialog still showing from an upload so it is not left attached to the destroyed
    // activity.
    override fun onDestroy() {
        super.onDestroy()
        uploadProgressDialog.dismiss()
    }
}
