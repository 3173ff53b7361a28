/*
 * Shows ShopTypeBean names as a single-choice list: each row's selected look follows isSelect, and
 * a tap reports the bean through ShopTypeClicks, then moves the selection to it.
 */
package com.garbetia.tostayproject.adapter

import android.widget.TextView
import com.garbetia.tostayproject.R
import com.garbetia.tostayproject.adapter.base.BaseAdapter
import com.garbetia.tostayproject.adapter.base.Holder
import com.garbetia.tostayproject.adapter.inter.ShopTypeClicks
import com.garbetia.tostayproject.mode.ShopTypeBean

class ShopTypeAdapter : BaseAdapter<ShopTypeBean>(R.layout.item_shop_type) {

    /**
     * Null until setClicks is called; taps still move the selection without it.
     */
    private var shopTypeClicks: ShopTypeClicks? = null

    fun setClicks(shopTypeClicks: ShopTypeClicks) {
        this.shopTypeClicks = shopTypeClicks
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        var bean = dataList[position]
        holder.itemView.findViewById<TextView>(R.id.tv_type).text = bean.project_name
        holder.itemView.findViewById<TextView>(R.id.tv_type).isSelected = bean.isSelect
        holder.itemView.setOnClickListener {
            // The callback runs before the flags change, so it sees old isSelect values: with the
            // second of three selected, tapping the third reports it, then flags become false,
            // false, true.
            shopTypeClicks?.shopType(bean)
            for (item in dataList) {
                item.isSelect = false
            }
            dataList[position].isSelect = true
            // Rebinding every row is what refreshes each TextView's selected state.
            notifyDataSetChanged()
        }
    }
}
