package ru.taltenia.core_ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter over [list]; each position is inflated from its own layout, which also serves as the
 * view type.
 */
abstract class FastAdapter<T> : RecyclerView.Adapter<FastAdapter.ViewHolder>() {

    val list = mutableListOf<T>()

    @LayoutRes
    abstract fun getLayoutId(position: Int): Int

    abstract fun onBind(holder: ViewHolder, model: T, position: Int)

    /**
     * Replaces the held items and redraws every row.
     */
    fun submitList(list: List<T>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = getLayoutId(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = onBind(holder, list[position], position)

    override fun getItemCount(): Int = list.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
