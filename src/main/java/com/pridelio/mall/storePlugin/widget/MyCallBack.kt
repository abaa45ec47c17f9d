/*
 * An ItemTouchHelper callback for a picture grid in which long-press drag is off and swiping is
 * not offered, so the caller must start a drag through the helper. Each accepted move swaps the
 * item in the shown list, swaps it in the drag copy when both positions fall inside it, swaps it
 * in the adapter's data, and then notifies the adapter. An optional listener hears when a drag
 * starts and ends. It also hears whether the dragged view has crossed the list's bottom edge.
 */
package com.pridelio.mall.storePlugin.widget

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.pridelio.mall.storePlugin.bean.ImageBean
import com.pridelio.mall.storePlugin.view.adapter.PicListAdapter
import java.util.Collections

/**
 * Reorders pictures by dragging: a picture moves only among pictures (the add tile stays put), and
 * both lists follow the new order.
 */
class MyCallBack(private val adapter: PicListAdapter, private val shown: MutableList<ImageBean>, private val dragCopy: MutableList<ImageBean>) : ItemTouchHelper.Callback() {
    /**
     * Optional; every use goes through a safe call, so drags work with no listener set.
     */
    private var dragListener: DragListener? = null

    interface DragListener {
        /** Whether the dragged picture is over the delete zone below the list. */
        fun deleteState(delete: Boolean)

        fun dragState(start: Boolean)
    }

    fun setDragListener(dragListener: DragListener) {
        this.dragListener = dragListener
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // A position outside the list, or a row of any other type such as the add tile, gets no
        // drag flags and cannot be picked up.
        val picture = shown.getOrNull(viewHolder.adapterPosition)?.type == PicListAdapter.TYPE_PIC
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        return makeMovementFlags(if (picture) dragFlags else 0, 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        // Refusing a non-picture target keeps the add tile in place; returning false leaves the
        // dragged row where it is.
        if (shown.getOrNull(to)?.type != PicListAdapter.TYPE_PIC) {
            return false
        }
        Collections.swap(shown, from, to)
        // dragCopy may hold fewer items than shown; e.g. with size 3, a move from 1 to 3 swaps
        // shown but leaves dragCopy untouched.
        if (from < dragCopy.size && to < dragCopy.size) {
            Collections.swap(dragCopy, from, to)
        }
        // The adapter's data is swapped before notifyItemMoved, so its rows match the move it is
        // told about.
        adapter.data.let { Collections.swap(it, from, to) }
        adapter.notifyItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun isLongPressDragEnabled() = false

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // Only the drag state signals a start; the end of a drag is reported from clearView
        // instead.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            dragListener?.dragState(true)
        }
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        // Skipped while the released view settles, when isCurrentlyActive is false, so the settle
        // animation does not toggle the delete zone.
        if (isCurrentlyActive) {
            // Compares the view's shifted bottom with the list's height; e.g. bottom 600 plus dY
            // 150 against height 700 gives true.
            dragListener?.deleteState(viewHolder.itemView.bottom + dY > recyclerView.height)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Both states are reset after every drag, whether or not a move happened.
        dragListener?.deleteState(false)
        dragListener?.dragState(false)
    }
}
