/*
 * Renders order bill summaries from OrderHistory records in one clickable row layout, showing
 * date, incoming amount and count, and outgoing amount and count.
 */
package com.pridelio.mall.storePlugin.view.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import com.pridelio.base.BaseAdapter
import com.pridelio.mall.storePlugin.R
import com.pridelio.store.http.bean.request.OrderHistory

class OrderBillAdapter(context: Context) : BaseAdapter<OrderHistory>(context) {
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): RecyclerViewHolder<*> {
        return BillHolder(parent, R.layout.item_order_bill)
    }

    inner class BillHolder(parent: ViewGroup?, layoutId: Int) : RecyclerViewHolder<OrderHistory>(parent, layoutId) {
        init {
            // The whole row is clickable, with the holder as the listener.
            itemView.setOnClickListener(this)
        }

        override fun setData(data: OrderHistory?) {
            data?.apply {
                itemView.findViewById<TextView>(R.id.tv_date).text = createTime
                // Only income gets an explicit "+"; reduceBalance is printed as is. Counts get the
                // suffix "笔", so increaseCount 3 shows "3笔".
                itemView.findViewById<TextView>(R.id.tv_in_money).text = "+" + increaseBalance
                itemView.findViewById<TextView>(R.id.tv_in_count).text = increaseCount.toString() + "笔"
                itemView.findViewById<TextView>(R.id.tv_out_money).text = reduceBalance.toString()
                itemView.findViewById<TextView>(R.id.tv_out_count).text = reduceCount.toString() + "笔"
            }
        }
    }
}
