/*
 * Supplies rows for a list of strings by always inflating item_order_bill_detail into a
 * BillDetailHolder; setData does not read the item, so each row shows its layout unchanged.
 */
package com.pridelio.mall.storePlugin.view.adapter

import android.content.Context
import android.view.ViewGroup

import com.pridelio.base.BaseAdapter
import com.pridelio.mall.storePlugin.R

class OrderBillDetailAdapter(context: Context) : BaseAdapter<String>(context) {
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): RecyclerViewHolder<*> {
        return BillDetailHolder(parent, R.layout.item_order_bill_detail)
    }

    inner class BillDetailHolder(parent: ViewGroup?, layoutId: Int) : RecyclerViewHolder<String>(parent, layoutId) {
        override fun setData(data: String?) {

        }
    }
}
