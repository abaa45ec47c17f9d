/*
 * Lists images plus an add button. The button is not added by the adapter: each ImageBean's own
 * type picks its holder. Photo rows load a rounded image from the bean's path. Whether they show a
 * delete icon is fixed by isEditMode when each holder is created.
 */
package com.pridelio.mall.storePlugin.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.pridelio.base.BaseAdapter
import com.pridelio.image.ImageLoader
import com.pridelio.mall.storePlugin.R
import com.pridelio.mall.storePlugin.bean.ImageBean

class PicListAdapter(context: Context, private var isEditMode: Boolean) : BaseAdapter<ImageBean>(context) {

    override fun getItemViewType(position: Int): Int {
        // Every position must hold a non-null item, or !! throws NullPointerException. A bean of
        // type 0 becomes the add button.
        return getItem(position)!!.type
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): RecyclerViewHolder<*> {
        // Any type other than TYPE_ADD_BTN, TYPE_PIC included, becomes a PicHolder.
        return if (viewType == TYPE_ADD_BTN)
            AddBtnHolder(parent, R.layout.item_pic_add)
        else
            PicHolder(parent, R.layout.item_pic)
    }

    inner class AddBtnHolder(parent: ViewGroup?, layoutId: Int) : RecyclerViewHolder<ImageBean>(parent, layoutId) {
        init {
            itemView.setOnClickListener(this)
        }

        override fun setData(data: ImageBean?) {
        }
    }

    inner class PicHolder(parent: ViewGroup?, layoutId: Int) : RecyclerViewHolder<ImageBean>(parent, layoutId) {

        init {
            itemView.setOnClickListener(this)
            // The holder takes clicks from both the row and the delete icon, so the handler must
            // tell them apart by view.
            itemView.findViewById<ImageView>(R.id.iv_delete).setOnClickListener(this)
            // Set only at creation, not in setData, so changing edit mode reaches only holders
            // created later.
            itemView.findViewById<ImageView>(R.id.iv_delete).visibility = if (isEditMode) View.VISIBLE else View.GONE
        }

        override fun setData(data: ImageBean?) {
            data?.apply {
                ImageLoader.image().setRoundImage(itemView.findViewById<ImageView>(R.id.iv_pic), path, 4)
            }
        }
    }

    companion object {
        const val TYPE_ADD_BTN = 0
        const val TYPE_PIC = 1
    }
}
