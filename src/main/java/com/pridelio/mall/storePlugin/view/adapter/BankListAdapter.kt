/*
 * Supplies rows for a list of strings by always inflating item_bank_list into a BankHolder;
 * setData does not read the item, so each row shows the layout as inflated.
 */
package com.pridelio.mall.storePlugin.view.adapter

import android.content.Context
import android.view.ViewGroup

import com.pridelio.base.BaseAdapter
import com.pridelio.mall.storePlugin.R

class BankListAdapter(context: Context) : BaseAdapter<String>(context) {
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): RecyclerViewHolder<*> {
        return BankHolder(parent, R.layout.item_bank_list)
    }

    inner class BankHolder(parent: ViewGroup?, layoutId: Int) : RecyclerViewHolder<String>(parent, layoutId) {
        override fun setData(data: String?) {

        }
    }
}
