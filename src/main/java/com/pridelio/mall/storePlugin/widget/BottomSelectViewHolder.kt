/*
 * Binds one string per row: it sets the title text, hides the divider under the last row, and
 * passes taps to the holder's own click handler.
 */
package com.pridelio.mall.storePlugin.widget

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.pridelio.base.BaseAdapter
import com.pridelio.mall.storePlugin.R

class BottomSelectViewHolder(parent: ViewGroup, layoutId: Int) : BaseAdapter.RecyclerViewHolder<String>(parent, layoutId) {
    override fun setData(data: String) {
        itemView.findViewById<TextView>(R.id.tvItemTitle).text = data
        itemView.findViewById<View>(R.id.lineItemTitle).visibility = if (isLast) View.GONE else View.VISIBLE
        itemView.setOnClickListener(this)
    }

}
