/*
 * Backs a goods add and edit screen. It launches the video picker, the camera and the gallery,
 * then turns each result into a file path. Photo paths are compressed and handed to the view. It
 * also uploads images, submits new or edited goods, and loads goods details, categories and status
 * changes. The host activity must forward onActivityResult here, and the same presenter instance
 * must receive it. takingCamera or takingPhoto first stores mPath and type, and the result
 * handling and compressImage read them later.
 */
package com.pridelio.mall.storePlugin.presenter

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import com.pridelio.aop.annotation.AndroidRuntimePermission
import com.pridelio.base.BasePresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.mall.BaseConfig
import com.pridelio.mall.http.AppApi
import com.pridelio.mall.http.PartFactory
import com.pridelio.mall.storePlugin.IView.GoodsAddView
import com.pridelio.store.http.StoreAPi
import com.pridelio.store.http.bean.request.CommonParam
import com.pridelio.store.http.bean.request.EditGoodsInfoParam
import com.pridelio.store.http.bean.request.EditGoodsStatusParam
import com.pridelio.store.http.bean.request.SellerGoodsAddParam
import com.pridelio.store.http.bean.response.FirstMenu
import com.pridelio.store.http.bean.response.ShopGoods
import com.pridelio.utils.ConvertUtils
import com.pridelio.utils.LogUtils
import com.pridelio.utils.image.RxCompress
import com.qihoo360.replugin.RePlugin
import com.qihoo360.replugin.loader.p.PluginProviderClient
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File

class GoodsAddPresenter(view: GoodsAddView) : BasePresenter<GoodsAddView>(view) {
    companion object {
        /**
         * These constants are public. Only REQUEST_CODE_SELECT_VIDEO is read in this class, where
         * it marks video-pick results in onActivityResult.
         */
        const val TYPE_ADVERT_VIDEO = 100
        const val TYPE_BANNER = 101
        const val TYPE_DETAIL = 102
        const val REQUEST_CODE_SELECT_VIDEO = 0
    }

    /**
     * Private request codes for the gallery and camera launches, which onActivityResult uses to
     * pick its branch. They differ from REQUEST_CODE_SELECT_VIDEO, so the three results never
     * collide.
     */
    private val CONSULT_DOC_PHOTO = 1000
    private val CONSULT_DOC_CAMERA = 1001
    /**
     * Holds the path of the photo in flight. For the camera it is the output file chosen before
     * launch, and for the gallery it is the path resolved from the result. A later launch
     * overwrites it.
     */
    private var mPath: String? = null
    /**
     * Holds the type of the last takingCamera or takingPhoto call. compressImage reads it when it
     * reports the compressed file, so the view can tell which slot the image belongs to.
     */
    private var type: Int? = null


    @AndroidRuntimePermission(arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
    fun takeVideo(activity: Activity) {
        // The brand match is an exact, case-sensitive string comparison. Only these two values get
        // the picker wrapped in a chooser, and every other brand launches the pick intent
        // directly.
        if (Build.BRAND == "Huawei"||Build.BRAND == "HONOR") {
            var intent = Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            intent.setType("video/*");
            val wrapIntent = Intent.createChooser(intent, "选择视频");
            activity.startActivityForResult(wrapIntent, REQUEST_CODE_SELECT_VIDEO);
        } else {
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
            activity.startActivityForResult(intent, REQUEST_CODE_SELECT_VIDEO)
        }
    }

    fun editGoodsInfo(secondLevelId: String?, goodsDesc: String, goodsId: String?, goodsName: String, goodsVideo: String,
                      goodsWeight: String, marketPrice: String, sellPrice: String, status: Int, storeNums: String,
                      carouselList: ArrayList<String>, detailList: ArrayList<String>) {

        // All the fields go to the server in one request. On failure the view gets the message and
        // onImageUploadFailed, the same pair that addGoods sends.
        val editGoodsInfoParam = EditGoodsInfoParam(secondLevelId, goodsDesc, goodsId, goodsName, goodsVideo, goodsWeight, marketPrice, sellPrice, status, storeNums, carouselList, detailList)
        addApiCallback(HttpApi.get(StoreAPi::class.java).editGoodsInfo(editGoodsInfoParam),
                object : ApiCallback<String> {
                    override fun onSuccess(model: String?) {
                        view.showRightToast("保存成功")
                        view.finish()
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        view.showErrorToast(msg)
                        view.onImageUploadFailed()
                    }

                    override fun onCompleted() {}
                })
    }

    fun getGoodsInfo(goodsId: String) {
        addApiCallback(HttpApi.get(StoreAPi::class.java).shopGoodsInfo(CommonParam(goodsId)), object : ApiCallback<ShopGoods> {
            override fun onSuccess(model: ShopGoods?) {
                if (model != null) {
                    view.initGoodsInfo(model)
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                view.showErrorToast(msg)
            }

            override fun onCompleted() {
            }
        })
    }

    @AndroidRuntimePermission(arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
    fun takingCamera(activity: Activity, type: Int) {
        this.type = type
        // With no mounted external storage, the view gets an error toast and no camera intent is
        // started. type is still updated before this check.
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            view.showErrorToast("SD卡不可用！")
        } else {
            var intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // The directory is created on demand so that the camera app has somewhere to write the
            // output file.
            val dirPath = BaseConfig.SAVE_REAL_HEAD
            val dir = File(dirPath)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            // The millisecond timestamp keeps file names distinct between shots. The absolute path
            // is stored before launch because the camera writes to this file, not into the
            // returned Intent.
            val file = File(dirPath, "entry_" + System.currentTimeMillis() + ".jpg")
            mPath = file.absolutePath
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file))
            activity.startActivityForResult(intent, CONSULT_DOC_CAMERA)
        }
    }

    fun getVideoUrl(videoUrl: String) {
        // The frame is read on the io scheduler and delivered on the main thread. An exception
        // thrown inside create goes to the empty onError, so a failed read leaves no thumbnail and
        // no message.
        addDelayed(Runnable {
            try {
                Observable.create(ObservableOnSubscribe<Bitmap> { e ->
                    val media = MediaMetadataRetriever()
                    val frameAtTime = try {
                        // An empty header map is passed, so the URL is fetched without extra
                        // request headers.
                        media.setDataSource(videoUrl, HashMap())
                        media.frameAtTime
                    } finally {
                        // release runs in finally, so the retriever is freed even when
                        // setDataSource throws.
                        media.release()
                    }
                    e.onNext(frameAtTime)
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(object : Observer<Bitmap> {
                    override fun onError(e: Throwable) {

                    }

                    override fun onSubscribe(d: Disposable) {
                        // addSubscription registers the disposable with the presenter, which ties
                        // the frame fetch to the presenter's subscription list.
                        addSubscription(d)
                    }

                    override fun onNext(value: Bitmap) {
                        view.initVideoBitmap(value)
                    }

                    override fun onComplete() {

                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })

    }

    fun addGoods(secondLevelId: String?, goodsDesc: String, goodsId: String, goodsName: String, advertVideo: String,
                 goodsWeight: String, marketPrice: String, sellPrice: String, storeNums: String, status: Int,
                 carouselList: ArrayList<String>, detailList: ArrayList<String>) {
        val sellerGoodsAddParam = SellerGoodsAddParam(secondLevelId, goodsDesc, goodsId, goodsName, advertVideo, goodsWeight,
                marketPrice, sellPrice, status, storeNums, carouselList, detailList)
        addApiCallback(HttpApi.get(StoreAPi::class.java).sellerGoodsAdd(sellerGoodsAddParam),
                object : ApiCallback<String> {
                    override fun onSuccess(model: String?) {
                        // The toast is chosen by the status that was submitted. Status 0, 1 and 2
                        // each show their own text, and any other value shows none.
                        // onSubmitSuccess and finish still run in every case.
                        if (sellerGoodsAddParam.status == 0) {
                            view.showRightToast("上架成功")
                        } else if (1 == sellerGoodsAddParam.status) {
                            view.showErrorToast("删除成功")
                        }else if (2 == sellerGoodsAddParam.status) {
                            view.showRightToast("保存成功")
                        }
                        view.onSubmitSuccess()
                        view.finish()
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        view.showErrorToast(msg)
                        view.onImageUploadFailed()
                    }

                    override fun onCompleted() {
                    }
                })
    }


    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every request code is ignored when the result is not RESULT_OK or when it carries no
        // Intent.
        if (resultCode != Activity.RESULT_OK || data == null) return
        if (requestCode == REQUEST_CODE_SELECT_VIDEO) {
            val videoUri = data.data
            val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
            // A provider that answers no cursor leaves the video unpicked; a cursor is closed
            // even when reading it throws.
            val cursor = PluginProviderClient.query(RePlugin.getPluginContext(), videoUri, filePathColumn, null, null, null) ?: return
            cursor.use {
                cursor.moveToFirst()

                // getColumnIndexOrThrow throws if the provider has no DATA column. cursor.use
                // still closes the cursor in that case.
                val columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0])
                val videoPath = cursor.getString(columnIndex)  //获取视频路径
                view.onSelectVideo(videoPath)
            }
        } else {
            val cropWidth = ConvertUtils.dp2px(343f)
            val cropHeight = ConvertUtils.dp2px(158f)
            Log.e("TAG", "cropWidth==" + cropWidth + "   cropHeight==" + cropHeight)
            // The camera branch relies on mPath, which takingCamera set before launch. Compression
            // is posted through addDelayed with 500 instead of running inline.
            if (requestCode == CONSULT_DOC_CAMERA) {
                if (mPath != null && resultCode == Activity.RESULT_OK) {
                    addDelayed(Runnable {
                        compressImage(mPath)
                    },500)
                }
            }
            else if (requestCode == CONSULT_DOC_PHOTO) {
                val originalUri = data.data        //获取照片路径
                val proj = arrayOf(MediaStore.Images.Media.DATA)
                // The cursor comes from the view. When the view returns none, the Uri's own path
                // is used as the file path.
                val cursor = view.getCursor(originalUri, proj)
                if (cursor != null) {
                    val column_index = cursor.getColumnIndexOrThrow(proj[0])             //获得用户选择的图片的索引值
                    cursor.moveToFirst()                                                     //将光标移至开头 ，这个很重要，不小心很容易引起越界
                    mPath = cursor.getString(column_index)
                } else {
                    mPath = originalUri.path
                }

                // A null DATA value (newer Android) leaves no path, and the pick is dropped.
                if (mPath != null && resultCode == Activity.RESULT_OK) {
                    addDelayed(Runnable {
                        compressImage(mPath)
                    },500)
                }
            }
        }
    }

    /**
     * This launch sets type just as takingCamera does, so the compressed gallery image reports the
     * same slot as a camera shot.
     */
    fun takingPhoto(activity: Activity, type: Int) {
        this.type = type
        val photoPickerIntent = Intent()
        photoPickerIntent.action = Intent.ACTION_PICK
        photoPickerIntent.data = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        activity.startActivityForResult(photoPickerIntent, CONSULT_DOC_PHOTO)
    }

    private fun compressImage(path: String?) {
        // The compressed File comes back through onNext, and its path goes to the view together
        // with the stored type. Compression errors surface as a toast with the exception message.
        RxCompress.get(context)
                .load(File(path))
                .asObservable()
                .subscribe(object : Observer<File> {
                    override fun onSubscribe(d: Disposable) {
                        addSubscription(d)
                    }

                    override fun onNext(file: File) {
                        view!!.setImageUrl(file.path, type)
                    }

                    override fun onError(e: Throwable) {
                        view!!.showErrorToast(e.message)
                    }

                    override fun onComplete() {}
                })

    }

    fun upLoadFile(path: String?,type: Int){
        LogUtils.e("头像上传地址-------" + path)
        // The image type sent with the multipart part is fixed for every upload from this screen.
        val imageType = "1"
        addApiCallback(HttpApi.get(AppApi::class.java).upLoadImage(PartFactory.createPart(File(path)),imageType), object : ApiCallback<String> {
            override fun onSuccess(model: String?) {
                if (model != null) {
                    var url = model
                    if (!url.startsWith("http")) {
                        url = "http://" + model
                    }

                    view.onImageUploadSuccess(url,type)
                } else {
                    view.showErrorToast("由于网络原因，提交未成功，请稍后重试")
                    view.onImageUploadFailed()
                }
            }
            override fun onFailure(code: Int, msg: String) {
                view.showErrorToast("图片上传失败，请稍后重试")
                view.onImageUploadFailed()
            }
            override fun onCompleted() {}
        })
    }

    fun getCategoryList(isShowDialog:Boolean) {
        // A null category list is dropped silently. isShowDialog goes to the view unchanged
        // together with the list.
        addApiCallback(HttpApi.get(StoreAPi::class.java).getMiShopCategory(), object : ApiCallback<List<FirstMenu>> {
            override fun onSuccess(model: List<FirstMenu>?) {
                if (model != null) {
                    view.initCategoryList(model, isShowDialog)
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                view.showErrorToast(msg)
            }

            override fun onCompleted() {
            }
        })
    }

    fun editGoodsStatus(goodsId: String, status: Int) {
        // Only the goods id and the new status are sent. On success the view is told through
        // editStatusSuccess, and the screen is not finished here.
        addApiCallback(HttpApi.get(StoreAPi::class.java).editGoodsStatus(EditGoodsStatusParam(goodsId, status)),
                object : ApiCallback<String> {
                    override fun onSuccess(model: String?) {
                        view.editStatusSuccess()
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        view.showErrorToast(msg)
                    }

                    override fun onCompleted() {
                    }
                })
    }
}
