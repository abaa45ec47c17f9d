/*
 * Adapter for a list of plain strings; every row is built as a BottomSelectViewHolder from
 * item_category_select, whatever the view type.
 */
package com.pridelio.mall.storePlugin.widget

import android.content.Context
import android.view.ViewGroup

import com.pridelio.base.BaseAdapter
import com.pridelio.mall.storePlugin.R

class BottomSelectAdapter : BaseAdapter<String> {
    constructor(context: Context) : super(context)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int, isItem: Boolean): BaseAdapter.RecyclerViewHolder<*> = BottomSelectViewHolder(parent, R.layout.item_category_select)
}
