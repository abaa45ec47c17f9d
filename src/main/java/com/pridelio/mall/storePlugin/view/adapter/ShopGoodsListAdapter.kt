/*
 * Binds StoreGoods items to rows built from one layout, each with an image, name, stock, price,
 * three action buttons and a review badge. The adapter's fixed type chooses the mode: either every
 * button is shown with one label, or the buttons and badge follow each item's status. Rows are
 * recycled, so each bind must overwrite every view an earlier item may have changed. Clicks on the
 * row and its buttons all go to the holder.
 */
package com.pridelio.mall.storePlugin.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pridelio.base.BaseAdapter
import com.pridelio.image.ImageLoader
import com.pridelio.mall.storePlugin.R
import com.pridelio.mall.storePlugin.view.fragment.GoodsFragment
import com.pridelio.store.http.bean.response.StoreGoods
import com.pridelio.utils.DensityUtils
import com.pridelio.widget.RoundImageView

/**
 * type is fixed for the whole adapter. GoodsFragment.TYPE_NO_GOODS and TYPE_SELLING show all three buttons with the 下架 label whatever
 * the item's status. Any other type branches on each item's status.
 */
class ShopGoodsListAdapter(context: Context, private val type: Int) : BaseAdapter<StoreGoods>(context) {

    /**
     * Ignores viewType and isItem: every row gets a SellingGoodsHolder inflated from
     * item_shop_goods.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): RecyclerViewHolder<*> {
        return SellingGoodsHolder(parent, R.layout.item_shop_goods)
    }

    inner class SellingGoodsHolder(parent: ViewGroup?, layoutId: Int) : RecyclerViewHolder<StoreGoods>(parent, layoutId) {

        /**
         * The holder is the single listener for the whole row and for the delete, offline and edit
         * buttons, so all four clicks arrive at the holder's own click handling.
         */
        init {
            itemView.setOnClickListener(this)
            itemView.findViewById<TextView>(R.id.tv_delete).setOnClickListener(this)
            itemView.findViewById<TextView>(R.id.tv_offline).setOnClickListener(this)
            itemView.findViewById<TextView>(R.id.tv_edit).setOnClickListener(this)
        }

        override fun setData(data: StoreGoods?) {
            // Converts 8 dp to pixels for the screen density and rounds all four image corners;
            // this runs before the null check, so even an empty bind keeps the rounded shape.
            val radius = DensityUtils.dip2px(getContext(),8f)
            itemView.findViewById<RoundImageView>(R.id.iv_goods).setRadius(radius, radius, radius, radius)
            // On null data nothing else is written, so the row keeps whatever the previous item
            // bound to this holder displayed.
            if (data != null) {
                ImageLoader.image().setImage(itemView.findViewById<RoundImageView>(R.id.iv_goods), data.imgUrl)
                itemView.findViewById<TextView>(R.id.tv_goods_name).text = data.goodsName
                // Stock follows the fixed label, e.g. storeNums 12 shows 库存：12.
                itemView.findViewById<TextView>(R.id.tv_store_num).text = "库存：" + data.storeNums
                itemView.findViewById<TextView>(R.id.tv_sell_price).text = data.sellPrice

                // These two types never reach the status branch, and type cannot change for this
                // adapter, so here tv_verify_status and the edit label stay as the layout set
                // them.
                if (type == GoodsFragment.TYPE_NO_GOODS || type == GoodsFragment.TYPE_SELLING) {
                    itemView.findViewById<TextView>(R.id.tv_offline).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_delete).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_edit).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_offline).text = "下架"
                } else {
                    // The review badge and the edit label are reset first, as the holder may last
                    // have shown a status-5 item. Beyond them, only statuses 2, 3, 4, 5 and 7 touch
                    // the views; any other status leaves them as this holder was last bound.
                    itemView.findViewById<TextView>(R.id.tv_verify_status).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.tv_edit).text = "编辑"
                    // Statuses 4 and 2 both show all three buttons and differ only in the offline
                    // button's label.
                    if (data.status == 4) {
                        itemView.findViewById<TextView>(R.id.tv_offline).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tv_delete).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tv_edit).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tv_offline).text = "提交审核"
                    } else if (data.status == 2) {
                        itemView.findViewById<TextView>(R.id.tv_offline).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tv_delete).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tv_edit).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tv_offline).text = "上架"
                    } else if (data.status == 3) {
                        // Status 3 leaves only delete visible; INVISIBLE rather than GONE keeps
                        // the hidden buttons' space in the layout.
                        itemView.findViewById<TextView>(R.id.tv_offline).visibility = View.INVISIBLE
                        itemView.findViewById<TextView>(R.id.tv_delete).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tv_edit).visibility = View.INVISIBLE
                    }
                    else if (data.status == 5)
                    {
                        // Statuses 5 and 7 show tv_verify_status, each with its own text,
                        // background and colour.
                        itemView.findViewById<TextView>(R.id.tv_verify_status).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tv_verify_status).setBackgroundResource(R.drawable.shape_wating_confirm)
                        itemView.findViewById<TextView>(R.id.tv_verify_status).text = "待审核"
                        // The badge colour here is parsed from a hex string, while status 7 reads
                        // its colour from a colour resource.
                        itemView.findViewById<TextView>(R.id.tv_verify_status).setTextColor(Color.parseColor("#F08D00"))

                        // Only the edit button stays, relabelled 查看; tv_offline keeps whatever
                        // text it had, since it is only hidden.
                        itemView.findViewById<TextView>(R.id.tv_offline).visibility = View.INVISIBLE
                        itemView.findViewById<TextView>(R.id.tv_delete).visibility = View.INVISIBLE
                        itemView.findViewById<TextView>(R.id.tv_edit).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tv_edit).text = "查看"
                    }
                    else if (data.status == 7)
                    {
                        //显示审核状态
                        itemView.findViewById<TextView>(R.id.tv_verify_status).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tv_verify_status).setBackgroundResource(R.drawable.shape_verify_refund)
                        itemView.findViewById<TextView>(R.id.tv_verify_status).text="审核拒绝"
                        itemView.findViewById<TextView>(R.id.tv_verify_status).setTextColor(getContext().resources.getColor(R.color.red2))

                        // Status 7 hides only the offline button; edit keeps the 编辑 label set
                        // before the branch, e.g. a holder reused from a status-5 row shows 编辑,
                        // not 查看.
                        itemView.findViewById<TextView>(R.id.tv_offline).visibility = View.INVISIBLE
                        itemView.findViewById<TextView>(R.id.tv_delete).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tv_edit).visibility = View.VISIBLE

                    }
                }
            }
        }
    }

    /**
     * setData writes nothing, so a row bound by this holder shows the layout as inflated.
     */
    inner class UsedCodeHolder(parent: ViewGroup?, layoutId: Int) : RecyclerViewHolder<StoreGoods>(parent, layoutId) {
        override fun setData(data: StoreGoods?) {

        }
    }
}
