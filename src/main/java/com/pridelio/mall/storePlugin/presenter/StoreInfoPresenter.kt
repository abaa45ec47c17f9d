/*
 * Loads and edits store details, and lets the user pick a picture by camera or gallery, then
 * compresses and uploads it. takingCamera and takingPhoto launch activities with the two request
 * codes. The host activity must forward its result to onActivityResult, which checks the code and
 * resolves the image path into mPath. After a 500 ms delay, compressImage runs, then upLoadFile,
 * and the resulting URL reaches the view through onIconUploadSuccess. Server calls report failures
 * as error toasts on the view.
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
import com.pridelio.mall.storePlugin.IView.StoreInfoView
import com.pridelio.store.http.StoreAPi
import com.pridelio.store.http.bean.request.EditStoreInfoParam
import com.pridelio.store.http.bean.response.StoreInfo
import com.pridelio.utils.ConvertUtils
import com.pridelio.utils.LogUtils
import com.pridelio.utils.image.RxCompress

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.io.File

class StoreInfoPresenter(view: StoreInfoView) : BasePresenter<StoreInfoView?>(view) {

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult to tell
     * a gallery pick from a camera shot.
     */
    val CONSULT_DOC_PHOTO = 1000
    val CONSULT_DOC_CAMERA = 1001
    /**
     * Path shared between launch and result: for the camera it is set before the camera starts,
     * for the gallery it is resolved from the result, and the delayed compression reads it.
     */
    private var mPath: String? = null


    /**
     *
     *
     * 拍照
     */
    @AndroidRuntimePermission([android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE])
    fun takingCamera(activity: Activity) {
        // The camera writes into an external directory, so nothing is launched when storage is not
        // mounted.
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            view!!.showErrorToast("SD卡不可用！")
            return
        }
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val path = BaseConfig.SAVE_REAL_HEAD
        // Creates the save directory and any missing parents so the camera has somewhere to write.
        if (!File(path).exists()) {
            File(path).mkdirs()
        }
        // A millisecond timestamp makes each name distinct, in the form entry_<millis>.jpg.
        var file = File(path, "entry_" + System.currentTimeMillis() + ".jpg")
        // Stored here because the camera writes to the EXTRA_OUTPUT Uri, and the result is later
        // read from mPath rather than from the returned intent.
        mPath = file.absolutePath
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file))
        activity.startActivityForResult(intent, CONSULT_DOC_CAMERA)
    }


    fun storeInfo() {
        addApiCallback(HttpApi[StoreAPi::class.java].storeInfo(), object : ApiCallback<StoreInfo?> {
            override fun onSuccess(model: StoreInfo?) {
                if (null != model) {
                    view!!.initStoreInfo(model)
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                view!!.showErrorToast(msg)
            }

            override fun onCompleted() {}
        })
    }

    /**
     * On success the returned string is ignored; storeInfo() reloads so the view shows what the
     * server now holds.
     */
    fun editStoreInfo(editStoreInfoParam: EditStoreInfoParam) {
        addApiCallback(HttpApi[StoreAPi::class.java].editStoreInfo(editStoreInfoParam), object : ApiCallback<String?> {
            override fun onSuccess(model: String?) {
                view!!.showRightToast("修改成功")
                storeInfo()
            }

            override fun onFailure(code: Int, msg: String?) {
                view!!.showErrorToast(msg)
            }

            override fun onCompleted() {}
        })
    }

    /**
     * The host activity must call this from its own onActivityResult; without that call, nothing
     * is compressed or uploaded.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        val cropWidth = ConvertUtils.dp2px(343f)
        val cropHeight = ConvertUtils.dp2px(158f)

        Log.e("TAG", "cropWidth==" + cropWidth + "   cropHeight==" + cropHeight)

        if (requestCode === CONSULT_DOC_CAMERA) {
            if (mPath != null) {
                if (resultCode == Activity.RESULT_OK) {
                    // mPath is read when the runnable fires, not when it is scheduled, so a later
                    // assignment in that 500 ms window is the one compressed.
                    addDelayed(Runnable {
                        mPath?.run {
                            compressImage(mPath!!)
                        }
                    }, 500)

                }
            }
        } else if (requestCode === CONSULT_DOC_PHOTO) {
            // A gallery result carries a content Uri, which is turned into a file path through the
            // DATA column of the view's cursor.
            if (data != null) {
                // 得到图片的全路径
                val originalUri = data.data
                // 获取图片路径
                val proj = arrayOf(MediaStore.Images.Media.DATA)
                val cursor = view!!.getCursor(originalUri, proj)
                if (cursor != null) {
                    val column_index = cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    cursor.moveToFirst()
                    mPath = cursor.getString(column_index)
                } else {
                    mPath = originalUri.path
                }
                // mPath is assigned before resultCode is checked, but compression only starts for
                // RESULT_OK.
                if (mPath != null) {
                    if (resultCode == Activity.RESULT_OK) {

                        addDelayed(Runnable {
                            mPath?.run {
                                compressImage(mPath!!)
                            }
                        }, 500)
                    }
                }
            }
        }
    }


    /**
     *
     *
     * 从相册选择图片
     */
    fun takingPhoto(activity: Activity) {
        // ACTION_PICK on the external images Uri opens an image picker whose result comes back
        // with CONSULT_DOC_PHOTO.
        val intent = Intent()
        intent.action = Intent.ACTION_PICK
        intent.data = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        activity.startActivityForResult(intent, CONSULT_DOC_PHOTO)
    }


    /**
     * The subscription is registered through addSubscription; each emitted compressed file is
     * uploaded, and an error shows its message.
     */
    private fun compressImage(path: String) {
        RxCompress.get(context)
                .load(File(path)).asObservable()
                .subscribe(object : Observer<File> {
                    override fun onSubscribe(d: Disposable) {
                        addSubscription(d)
                    }

                    override fun onNext(value: File) {
                        upLoadFile(value.path)
                    }

                    override fun onError(e: Throwable) {
                        view!!.showErrorToast(e.message)
                    }

                    override fun onComplete() {}
                })
    }


    /**
     * Sends the file as a multipart part with image type "0"; the success body is taken as the
     * image URL.
     */
    fun upLoadFile(path: String?) {
        LogUtils.e("头像上传地址-------$path")
        val imageType = "0"
        addApiCallback(HttpApi[AppApi::class.java].upLoadImage(PartFactory.createPart(File(path)), imageType), object : ApiCallback<String?> {
            override fun onSuccess(model: String?) {

                if (null != model) {
                    var url = model
                    if (!url.startsWith("http")) {
                        url = "http://$model"
                    }
                    view!!.onIconUploadSuccess(url)
                } else {
                    view!!.showErrorToast("由于网络原因，提交未成功，请稍后重试")
                }

            }

            // The code and server message are ignored, and one fixed upload-failure message is
            // shown.
            override fun onFailure(code: Int, msg: String) {
                view!!.showErrorToast("图片上传失败，请稍后重试")

            }

            override fun onCompleted() {}
        })
    }


}
