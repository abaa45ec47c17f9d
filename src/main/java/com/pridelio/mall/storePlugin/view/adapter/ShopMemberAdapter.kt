/*
 * Binds ShopMember entries to rows of item_shop_member through a single holder type that ignores
 * viewType, with the holder listening for clicks on the row and its edit button. Each bind copies
 * the member's phone, name, order counts, payment total and creation time into text views.
 */
package com.pridelio.mall.storePlugin.view.adapter

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import com.pridelio.base.BaseAdapter
import com.pridelio.mall.storePlugin.R
import com.pridelio.store.http.bean.response.ShopMember

class ShopMemberAdapter(context: Context) : BaseAdapter<ShopMember>(context) {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): RecyclerViewHolder<*> {
        return MemberHolder(parent, R.layout.item_shop_member)
    }

    inner class MemberHolder(parent: ViewGroup?, layoutId: Int) : RecyclerViewHolder<ShopMember>(parent, layoutId) {

        init {
            itemView.setOnClickListener(this)
            itemView.findViewById<TextView>(R.id.tv_edit).setOnClickListener(this)
        }

        override fun setData(data: ShopMember?) {
            // On null data nothing is written, so a recycled row keeps the previous member's text.
            if (data != null) {
                // A non-empty remark is appended in parentheses, e.g. phone 555 with remark VIP
                // shows 555(VIP); a null or empty remark shows the phone alone.
                itemView.findViewById<TextView>(R.id.tv_mobile).text = if (!TextUtils.isEmpty(data.vipRemark)) data.vipPhone + "(" + data.vipRemark + ")" else data.vipPhone
                itemView.findViewById<TextView>(R.id.tv_name).text = data.nickname
                itemView.findViewById<TextView>(R.id.tv_order_count).text = data.orderCreateNum
                itemView.findViewById<TextView>(R.id.tv_pay_count).text = data.orderPayNum
                itemView.findViewById<TextView>(R.id.tv_pay_amount).text ="¥" + data.orderPayMoney
                // A null creation time is shown as an empty string.
                itemView.findViewById<TextView>(R.id.tv_create_time).text = data.createTime?:""
            }
        }
    }
}
