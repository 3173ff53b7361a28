/*
 * Plain ViewHolder that only wraps the row view BaseAdapter inflates.
 */
package com.garbetia.tostayproject.adapter.base

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class Holder(view: View) : RecyclerView.ViewHolder(view) {

}
