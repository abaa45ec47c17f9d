/*
 * Shows the activation codes for an order. initView reads "orderId" from the intent and sets up
 * the list, then initData asks the presenter for codes. The presenter returns plain strings
 * through initCodeList, which wraps each one in an ActiveCode and hands them to the adapter.
 * Tapping a row's copy view puts that row's cdk on the clipboard.
 */
package com.pridelio.mall.storePlugin.view.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pridelio.base.BaseActivity
import com.pridelio.base.BaseAdapter
import com.pridelio.base.toolbar.ToolBarHelper
import com.pridelio.mall.storePlugin.IView.ActiveSuccessView
import com.pridelio.mall.storePlugin.R
import com.pridelio.mall.storePlugin.presenter.ActiveSuccessPresenter
import com.pridelio.mall.storePlugin.view.adapter.CodeListAdapter
import com.pridelio.mall.storePlugin.view.fragment.CodeFragment
import com.pridelio.store.http.bean.response.ActiveCode

import java.util.ArrayList

//店铺激活成功页面
class ShopActiveSuccessActivity : BaseActivity<ActiveSuccessPresenter>(), ActiveSuccessView {
    lateinit var codeListAdapter: CodeListAdapter
    override fun getLayoutId(): Int {
        return R.layout.activity_active_success
    }

    override fun createPresenter(): ActiveSuccessPresenter {
        return ActiveSuccessPresenter(this)
    }

    override fun initTitleBar() {
        ToolBarHelper(this).setToolbarListener(this)
    }

    private var orderId: String? = null

    override fun initView() {
        orderId = intent.getStringExtra("orderId")

        // The adapter is built with CodeFragment.TYPE_UNUSED.
        codeListAdapter = CodeListAdapter(this, CodeFragment.TYPE_UNUSED)
        findViewById<RecyclerView>(R.id.rlv_code).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rlv_code).adapter = codeListAdapter
        codeListAdapter.onItemClickListener = object : BaseAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                // Only taps on the copy view act, and position indexes the adapter's current data.
                if (v?.id == R.id.tv_copy) {
                    val code = codeListAdapter.data[position]
                    setClipboard(code.cdk)
                }
            }

        }
    }

    fun setClipboard(content:String){
        val cm = ContextCompat.getSystemService(this, ClipboardManager::class.java)
        // "Label" is the clip's description; when the service lookup returns null, no clip is set.
        cm?.setPrimaryClip(ClipData.newPlainText("Label", content))
        showRightToast("复制成功")
    }

    override fun initData() {
        // A missing orderId is sent as an empty string.
        mBasePresenter.getCodeList(orderId?:"")
    }

    override fun initCodeList(list: List<String>) {
        // mList is a read-only List, so each += builds a new list; order is kept, so ["A","B"]
        // becomes two codes in that order, and empty input gives empty adapter data.
        var mList: List<ActiveCode> = ArrayList()
        list.forEach {
            val code = ActiveCode()
            code.cdk = it
            mList += code
        }
        codeListAdapter.setData(mList)
    }

}
