/*
 * Shows activation codes in one of two row layouts, fixed for the adapter instance by the
 * constructor's type. Both holders widen the code text and bind the ActiveCode's cdk. Only the
 * unused layout wires a click listener, on its copy button. It passes the holder itself as that
 * listener, so taps are handled through the RecyclerViewHolder the holder extends.
 */
package com.pridelio.mall.storePlugin.view.adapter

import android.content.Context
import android.os.Build
import android.view.ViewGroup
import android.widget.TextView

import com.pridelio.base.BaseAdapter
import com.pridelio.mall.storePlugin.R
import com.pridelio.mall.storePlugin.view.fragment.CodeFragment
import com.pridelio.store.http.bean.response.ActiveCode

/**
 * type picks one layout for the whole list. CodeFragment.TYPE_UNUSED gives unused codes with a copy button; any other
 * value gives used codes. viewType is never consulted.
 */
class CodeListAdapter(context: Context, private var type: Int) : BaseAdapter<ActiveCode>(context) {
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): RecyclerViewHolder<*> {
        return if (type == CodeFragment.TYPE_UNUSED)
            UnusedCodeHolder(parent, R.layout.item_activate_unused_code)
        else
            UsedCodeHolder(parent, R.layout.item_activate_used_code)
    }

    inner class UnusedCodeHolder(parent: ViewGroup?, layoutId: Int) : RecyclerViewHolder<ActiveCode>(parent, layoutId) {
        init {
            // The holder itself is the listener, so the copy tap reaches its click handling with
            // this holder's position and item.
            itemView.findViewById<TextView>(R.id.tv_copy).setOnClickListener(this)
            // letterSpacing exists only from API 21, so older devices skip it and show normal
            // spacing; the value is in ems.
            if (Build.VERSION.SDK_INT >= 21)
                itemView.findViewById<TextView>(R.id.tv_code).letterSpacing = 1.8f
        }

        override fun setData(data: ActiveCode?) {
            data?.apply {
                itemView.findViewById<TextView>(R.id.tv_code).text = cdk
            }
        }
    }

    inner class UsedCodeHolder(parent: ViewGroup?, layoutId: Int) : RecyclerViewHolder<ActiveCode>(parent, layoutId) {
        init {
            if (Build.VERSION.SDK_INT >= 21)
                itemView.findViewById<TextView>(R.id.tv_used_code).letterSpacing = 1.8f
        }

        override fun setData(data: ActiveCode?) {
            data?.apply {
                itemView.findViewById<TextView>(R.id.tv_used_code).text = cdk
                // A missing use time or customer phone shows as empty text rather than leaving
                // text from an earlier row.
                itemView.findViewById<TextView>(R.id.tv_used_time).text = useTime ?: ""
                itemView.findViewById<TextView>(R.id.tv_used_customer).text = userPhoneUse ?: ""
            }
        }
    }
}
