/*
 * Shows a pull-to-refresh list of active codes of one kind, either unused or used, and lets the
 * user copy a row's code to the clipboard. newInstance stores the kind in the fragment arguments.
 * initView reads it back before it builds the CodeListAdapter and wires it to the XRecyclerView.
 * getStatus hands the same kind to the base list machinery. initData then asks the presenter for
 * the list.
 */
package com.pridelio.mall.storePlugin.view.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.pridelio.base.BaseAdapter
import com.pridelio.base.BaseListFragment
import com.pridelio.mall.storePlugin.IView.ActiveCodeView
import com.pridelio.mall.storePlugin.R
import com.pridelio.mall.storePlugin.presenter.ActiveCodePresenter
import com.pridelio.mall.storePlugin.view.adapter.CodeListAdapter
import com.pridelio.store.http.bean.response.ActiveCode
import com.pridelio.xrecyclerview.XRecyclerView

class CodeFragment : BaseListFragment<ActiveCode, ActiveCodePresenter>(), ActiveCodeView {
    companion object {
        const val TYPE_UNUSED = 0;
        const val TYPE_USED = 1;
        /**
         * Puts the type into the arguments bundle under the "type" key, which initView reads back.
         * The value is not checked, so any int reaches the adapter and getStatus.
         */
        fun newInstance(type: Int): CodeFragment {
            val codeFragment = CodeFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            codeFragment.arguments = bundle
            return codeFragment
        }
    }

    private var type = TYPE_UNUSED
    override fun getAdapter(): BaseAdapter<ActiveCode> {
        return codeListAdapter
    }

    override fun createPresenter(): ActiveCodePresenter {
        return ActiveCodePresenter(this)
    }

    override fun getXRefreshView(): XRecyclerView {
        return rootview.findViewById(R.id.xv_code)
    }

    override fun getEmptyViewId() = R.layout.layout_empty_code
    /**
     * Returns the type read in initView, so it is TYPE_UNUSED until initView has run.
     */
    override fun getStatus(): Int {
        return type
    }

    /**
     * Assigned only in initView, so calling getAdapter before initView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var codeListAdapter: CodeListAdapter
    override fun getLayoutId() = R.layout.fragment_activate_code

    override fun initView() {
        // Must run before the adapter is built, because the adapter takes the type; missing
        // arguments fall back to TYPE_UNUSED.
        type = arguments?.getInt("type", TYPE_UNUSED) ?: TYPE_UNUSED
        codeListAdapter = CodeListAdapter(requireContext(), type)
        // The same view is looked up three times by R.id.xv_code, the id that getXRefreshView also
        // returns.
        rootview.findViewById<XRecyclerView>(R.id.xv_code).layoutManager = LinearLayoutManager(requireContext())
        rootview.findViewById<XRecyclerView>(R.id.xv_code).adapter = codeListAdapter
        rootview.findViewById<XRecyclerView>(R.id.xv_code).setLoadingListener(this)
        // Clicks are told apart by the id of the clicked child view. Only tv_copy acts, copying
        // the cdk of the row at that position; other ids are ignored.
        codeListAdapter.onItemClickListener = object : BaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                when (view?.id) {
                    R.id.tv_copy -> {
                        val activeCode = codeListAdapter.data[position]
                        setClipboard(activeCode.cdk)
                    }

                }
            }

        }
    }
    /**
     * Places the content on the system clipboard as plain text under the label "Label". If the
     * clipboard service comes back null the copy is skipped, but the toast on the last line is
     * still shown.
     */
    fun setClipboard(content:String){
        //获取剪贴板管理器：
        val cm: ClipboardManager? =ContextCompat.getSystemService(requireContext(),ClipboardManager::class.java)
// 创建普通字符型ClipData
        val mClipData = ClipData.newPlainText("Label", content)
// 将ClipData内容放到系统剪贴板里。
        cm?.setPrimaryClip(mClipData)
        showRightToast("复制成功")
    }
    /**
     * Starts the first load through the presenter built in createPresenter.
     */
    override fun initData() {
        mBasePresenter.getListData()
    }


}
