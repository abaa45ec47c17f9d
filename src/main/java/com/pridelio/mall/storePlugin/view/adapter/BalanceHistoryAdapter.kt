/*
 * Binds balance history records into a single row layout: onCreateViewHolder always returns a
 * BalanceHolder, and its setData turns each BalanceHistory into text. The record's numeric type
 * chooses the row label, the sign shown before the amount and the amount's color. Then the same
 * three fields are filled for every type.
 */
package com.pridelio.mall.storePlugin.view.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import com.pridelio.base.BaseAdapter
import com.pridelio.mall.storePlugin.R
import com.pridelio.store.http.bean.response.BalanceHistory

class BalanceHistoryAdapter(context: Context) : BaseAdapter<BalanceHistory>(context) {
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): RecyclerViewHolder<*> {
        return BalanceHolder(parent, R.layout.item_balance_hisotry)
    }

    inner class BalanceHolder(parent: ViewGroup?, layoutId: Int) : RecyclerViewHolder<BalanceHistory>(parent, layoutId) {
        override fun setData(data: BalanceHistory?) {
            data?.apply {
                // Types 1 and 4 add "+" and use red2, type 3 adds "-", and type 2 shows
                // operateBalance as it is, so any sign comes from the value. Types 2 and 3 use
                // app_textcolor.
                when (type) {
                    1 -> {
                        itemView.findViewById<TextView>(R.id.tv_hint).text = "订单入账"
                        itemView.findViewById<TextView>(R.id.tv_add_money).text = "+" + operateBalance
                        itemView.findViewById<TextView>(R.id.tv_add_money).setTextColor(context.resources.getColor(R.color.red2))
                    }
                    2 -> {
                        itemView.findViewById<TextView>(R.id.tv_hint).text = "订单退款"
                        itemView.findViewById<TextView>(R.id.tv_add_money).text = operateBalance.toString()
                        itemView.findViewById<TextView>(R.id.tv_add_money).setTextColor(context.resources.getColor(R.color.app_textcolor))
                    }

                    3 -> {
                        itemView.findViewById<TextView>(R.id.tv_add_money).text = "-" + operateBalance
                        itemView.findViewById<TextView>(R.id.tv_add_money).setTextColor(context.resources.getColor(R.color.app_textcolor))
                        itemView.findViewById<TextView>(R.id.tv_hint).text = "提现申请"
                    }

                    4 -> {
                        itemView.findViewById<TextView>(R.id.tv_add_money).text = "+" + operateBalance
                        itemView.findViewById<TextView>(R.id.tv_add_money).setTextColor(context.resources.getColor(R.color.red2))
                        itemView.findViewById<TextView>(R.id.tv_hint).text = "提现驳回"
                    }

                    else -> {
                    }
                }
                // These run for every non-null record whatever its type. A null record binds
                // nothing at all.
                itemView.findViewById<TextView>(R.id.tv_no).text = target
                itemView.findViewById<TextView>(R.id.tv_date).text = createTime
                itemView.findViewById<TextView>(R.id.tv_balance).text = resultBalance.toString()
            }
        }
    }
}
