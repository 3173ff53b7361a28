/*
 * RecyclerView adapter base that inflates layoutId for every row into a plain Holder and counts
 * rows from dataList; subclasses bind the items.
 */
package com.garbetia.tostayproject.adapter.base

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T>(var layoutId: Int) : RecyclerView.Adapter<Holder>() {
    var dataList: ArrayList<T> = ArrayList()
    /**
     * Replaces the contents by copying, so later changes to the caller's list do not affect the
     * rows.
     */
    fun setData(dataList: ArrayList<T>) {
        this.dataList.clear()
        this.dataList.addAll(dataList)
        notifyDataSetChanged()
    }
    /**
     * Appends the items and then redraws all rows.
     */
    fun addData(dataList: ArrayList<T>) {
        this.dataList.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view =
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }


}
