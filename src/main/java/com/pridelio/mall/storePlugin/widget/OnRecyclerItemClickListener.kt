/*
 * Feeds the touches the list offers into one GestureDetector, which finds the holder under the
 * finger for taps and long presses. It never intercepts, so child views and scrolling keep getting
 * their events. A subclass supplies only the two handlers.
 */
package com.pridelio.mall.storePlugin.widget

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports taps and long presses on a list's rows, with the row's holder.
 */
abstract class OnRecyclerItemClickListener(private val recyclerView: RecyclerView) : RecyclerView.OnItemTouchListener {
    private val gestureDetector = GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            onItemClick(holderUnder(e))
            return false
        }

        override fun onLongPress(e: MotionEvent) {
            onItemLongClick(holderUnder(e))
        }
    })

    /**
     * A touch outside any row, e.g. in padding, yields a null holder, so both handlers must accept
     * null.
     */
    private fun holderUnder(e: MotionEvent): RecyclerView.ViewHolder? =
            recyclerView.findChildViewUnder(e.x, e.y)?.let { recyclerView.getChildViewHolder(it) }

    abstract fun onItemClick(vh: RecyclerView.ViewHolder?)

    abstract fun onItemLongClick(vh: RecyclerView.ViewHolder?)

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(e)
        // Returning false leaves the touch to the list and its rows; the detector only watches.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        gestureDetector.onTouchEvent(e)
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
