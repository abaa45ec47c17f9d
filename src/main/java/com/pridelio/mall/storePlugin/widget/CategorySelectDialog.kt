/*
 * Bottom-anchored dialog that lists string titles through BottomSelectAdapter. Titles come from
 * the constructor or from setData, and setItemClickListener wraps a caller's listener so that it
 * receives the tapped title and its position. Both setters return the dialog for chaining, for
 * example CategorySelectDialog(ctx).setData(list).setItemClickListener { t, p -> }.show(). The
 * cancel button and a touch outside the dialog both dismiss it.
 */
package com.pridelio.mall.storePlugin.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pridelio.base.BaseAdapter
import com.pridelio.mall.storePlugin.R
import com.pridelio.utils.ScreenUtils

class CategorySelectDialog @JvmOverloads constructor(context: Context, titles: List<String> = listOf()) : Dialog(context, R.style.BottomSelectDialog) {
    val adapter: BottomSelectAdapter

    init {
        setContentView(R.layout.dialog_category_select)
        setCanceledOnTouchOutside(true)
        // The window attributes are changed and then assigned back, so the dialog spans the full
        // screen width and sits at the bottom with a content-wrapping height.
        window!!.attributes.apply {
            gravity = Gravity.BOTTOM
            width = ScreenUtils.getScreenWidth(context)
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            window!!.attributes = this
        }
        window!!.setBackgroundDrawableResource(R.color.mask)

        adapter = BottomSelectAdapter(getContext())
        findViewById<RecyclerView>(R.id.recBottomSelect).layoutManager = LinearLayoutManager(getContext())
        findViewById<RecyclerView>(R.id.recBottomSelect).adapter = adapter

        // An empty list leaves the adapter alone, so titles can be supplied later through setData.
        if (titles.isNotEmpty()) {
            adapter.setData(titles)
        }

        findViewById<TextView>(R.id.tvBottomCancel).setOnClickListener { dismiss() }
    }

    fun setData(titles: List<String>): CategorySelectDialog {
        adapter.setData(titles)
        return this
    }

    /**
     * Each call replaces the adapter's previous listener. The dialog closes after the caller's
     * callback runs.
     */
    fun setItemClickListener(onItemClickListener: OnItemClickListener): CategorySelectDialog {
        adapter.setItemClickListener(object : BaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(adapter.getItem(position), position)
                }
                dismiss()
            }
        })
        return this
    }

    /**
     * As a fun interface, it can be passed as a Kotlin lambda.
     */
    fun interface OnItemClickListener {
        fun onItemClick(title: String, position: Int)
    }

}
