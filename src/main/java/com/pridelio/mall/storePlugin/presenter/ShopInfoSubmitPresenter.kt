/*
 * Lets a user fill one of four store image slots from the camera or the gallery, then compresses
 * the chosen file and gives its local path to the view. The same presenter uploads a local image
 * for a URL, and it submits, loads and edits store information. The launch methods store the slot
 * in type and the file path in mPath. The host activity must then forward its result to
 * onActivityResult, which reads that state back and compresses the file after a short delay. Each
 * request is registered with the base class through addApiCallback or addSubscription.
 */
package com.pridelio.mall.storePlugin.presenter

import android.app.Activity
import android.content.Intent
import android.net.Uri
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
import com.pridelio.mall.storePlugin.IView.ShopInfoSubmitView
import com.pridelio.mall.user.UserManager
import com.pridelio.store.http.StoreAPi
import com.pridelio.store.http.bean.request.EditStoreInfoParam
import com.pridelio.store.http.bean.request.StoreInfoParam
import com.pridelio.store.http.bean.response.StoreInfo
import com.pridelio.utils.ConvertUtils
import com.pridelio.utils.LogUtils
import com.pridelio.utils.image.RxCompress
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.File

class ShopInfoSubmitPresenter(view: ShopInfoSubmitView) : BasePresenter<ShopInfoSubmitView>(view) {

    companion object {
        /**
         * Slot codes given by the view are passed back unchanged in setImageUrl and
         * onImageUploadSuccess. upLoadFile sends 0 and 1 as image category "0", and 2 and 3 as
         * "2".
         */
        const val TYPE_SHOP_ICON = 0      //店铺头像
        const val TYPE_BUSINESS_ICON = 1  //营业执照
        const val TYPE_ID_CARD1 = 2       //身份证正面
        const val TYPE_ID_CARD2 = 3       //身份证反面
        val AREA_CACHE = "areaCache"
    }

    /**
     * onActivityResult branches on these request codes, so other request codes that the host
     * activity forwards must be different from them.
     */
    val CONSULT_DOC_PHOTO = 1000
    val CONSULT_DOC_CAMERA = 1001
    /**
     * Path of the image waiting to be compressed. The camera path sets it before launch, because
     * the camera writes to that file. The gallery path sets it from the result.
     */
    private var mPath: String? = null
    /**
     * The slot chosen at launch, kept until the result comes back. It is null until takingCamera
     * or takingPhoto runs.
     */
    private var type: Int? = null


    /**
     * Stores the slot, picks a new target file under BaseConfig.SAVE_REAL_HEAD and starts the
     * camera with that file as EXTRA_OUTPUT. The camera app writes the image, and the result
     * arrives with CONSULT_DOC_CAMERA.
     */
    @AndroidRuntimePermission([android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE]) // 配置权限注解的方式
    fun takingCamera(activity: Activity, type: Int) {
        this.type = type
        // 调用系统照相功能
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val path = BaseConfig.SAVE_REAL_HEAD
            val dir = File(path)
            if (!dir.exists()) {
                File(path).mkdirs()
            }
            // A millisecond timestamp gives each capture its own name, entry_<millis>.jpg, so an
            // earlier capture is never overwritten.
            val file = File(path, "entry_" + System.currentTimeMillis() + ".jpg")
            mPath = file.absolutePath
            val uri = Uri.fromFile(file)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            activity.startActivityForResult(intent, CONSULT_DOC_CAMERA)
        } else {
            // When storage is not mounted, nothing is launched and mPath keeps its previous value,
            // but type has already been replaced.
            view.showErrorToast("SD卡不可用！")
        }
    }

    /**
     * Only the two request codes above are handled, and any other code is ignored. On success both
     * branches call compressImage through addDelayed with 500, and mPath is read again when the
     * delayed task runs.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val cropWidth = ConvertUtils.dp2px(343f)
        val cropHeight = ConvertUtils.dp2px(158f)
        Log.e("TAG", "cropWidth==" + cropWidth + "   cropHeight==" + cropHeight)
        if (requestCode == CONSULT_DOC_CAMERA) {
            // A cancelled capture does nothing. mPath still holds the target path, which may point
            // to a file that was never written.
            if (mPath != null && resultCode == Activity.RESULT_OK) {
                addDelayed(Runnable {
                    compressImage(mPath!!)
                }, 500)
            }

        } else if (requestCode == CONSULT_DOC_PHOTO) {
            // A null Intent, as from a cancelled pick, skips the branch completely.
            if (data != null) {
                val originalUri = data.data
                val proj = arrayOf(MediaStore.Images.Media.DATA)
                // Resolves the picked content URI to a file path through the MediaStore DATA
                // column. Without a cursor the URI path is used as it is; a null DATA value (newer
                // Android) leaves no path, and the pick is dropped.
                val cursor = view.getCursor(originalUri, proj)
                if (cursor != null) {
                    val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    cursor.moveToFirst()
                    mPath = cursor.getString(column_index)
                } else {
                    mPath = originalUri.path
                }
                // resultCode is checked only after the lookup, so a path can be stored even for a
                // non-OK result, but it is not compressed.
                if (mPath != null && resultCode == Activity.RESULT_OK) {
                    addDelayed(Runnable {
                        compressImage(mPath!!)
                    }, 500)
                }
            }
        }
    }

    /**
     * Unlike takingCamera, this opens the system gallery without a storage check or permission
     * annotation. The pick returns with CONSULT_DOC_PHOTO.
     */
    fun takingPhoto(activity: Activity, type: Int) {
        this.type = type
        // 跳转系统相册
        val intent = Intent()
        intent.action = Intent.ACTION_PICK
        intent.data = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        activity.startActivityForResult(intent, CONSULT_DOC_PHOTO)
    }

    /**
     * Compression runs through RxCompress on a File. Each emitted file goes to the view with the
     * current slot. An error shows its message as a toast.
     */
    private fun compressImage(path: String) {
        RxCompress.get(context).load(File(path)).asObservable().subscribe(object : Observer<File> {
            override fun onError(e: Throwable) {
                view.showErrorToast(e.message)
            }

            override fun onNext(value: File) {
                // type is read when the result arrives, not when compression starts. Another
                // launch in between would send this image to the newer slot.
                view.setImageUrl(value.path, type)
            }

            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                addSubscription(d)
            }
        })
    }

    //上传本地图片
    fun upLoadFile(path: String?, type: Int) {
        LogUtils.e("头像上传地址-------" + path)
        // Any slot code other than the four constants leaves imageType empty, and that empty value
        // is still sent with the upload.
        var imageType = ""
        when (type) {
            TYPE_SHOP_ICON, TYPE_BUSINESS_ICON -> {
                imageType = "0"
            }
            TYPE_ID_CARD1, TYPE_ID_CARD2 -> {
                imageType = "2"
            }
        }
        // Sends the file as a multipart part. The resulting URL goes to the view with the original
        // slot, so the view knows which image it belongs to.
        addApiCallback(HttpApi.get(AppApi::class.java).upLoadImage(PartFactory.createPart(File(path)), imageType), object : ApiCallback<String> {
            override fun onCompleted() {
            }

            override fun onSuccess(model: String?) {
                if (model != null) {
                    var url = model
                    if (!url.startsWith("http")) {
                        url = "http://" + model
                    }
                    view.onImageUploadSuccess(url, type)
                } else {
                    view.showErrorToast("由于网络原因，提交未成功，请稍后重试")
                    view.onSubmitFailed()
                }
            }

            override fun onFailure(code: Int, msg: String) {
                view.showErrorToast("图片上传失败，请稍后重试")
                view.onSubmitFailed()
            }
        })
    }

    //提交商铺信息
    fun submit(storeInfoParam: StoreInfoParam) {
        // The response body is ignored, and any success calls onSubmitSuccess. On failure the
        // server message is shown and the view is reset through onSubmitFailed.
        addApiCallback(HttpApi.get(StoreAPi::class.java).submitStoreInfo(storeInfoParam), object : ApiCallback<String> {
            override fun onCompleted() {
            }

            override fun onSuccess(model: String?) {
                view.onSubmitSuccess()
            }

            override fun onFailure(code: Int, msg: String?) {
                view.showErrorToast(msg)
                view.onSubmitFailed()
            }

        })
    }

    //获取商铺信息
    fun storeInfo() {
        // A null body and any failure are both ignored without a message, so the view keeps
        // whatever it already shows.
        addApiCallback(HttpApi.get(StoreAPi::class.java).storeInfo(), object : ApiCallback<StoreInfo> {
            override fun onSuccess(model: StoreInfo?) {
                if (model != null) {
                    view.initStoreInfo(model)
                }
            }

            override fun onFailure(code: Int, msg: String?) {
            }

            override fun onCompleted() {
            }

        })
    }

    //完善商铺信息
    fun editStoreInfo(editStoreInfoParam: EditStoreInfoParam) {
        addApiCallback(HttpApi.get(StoreAPi::class.java).editStoreInfo(editStoreInfoParam), object : ApiCallback<String> {
            // The user data is refreshed through UserManager before the view closes itself with
            // finish.
            override fun onSuccess(model: String?) {
                view.showRightToast("修改成功")
                UserManager.getInstance().refresh()
                view.finish()
            }

            override fun onFailure(code: Int, msg: String?) {
                view.showErrorToast(msg)
                view.onSubmitFailed()
            }

            override fun onCompleted() {
            }

        })
    }

}
