/*
 * Binds each Realtime into a tile with the picture from c_url and the name c_name; a tap leads to
 * ShopListActivity with c_name, as MenuAdapter's rows do, rather than to a detail screen.
 */
package com.garbetia.tostayproject.adapter

import android.widget.TextView
import com.makeramen.roundedimageview.RoundedImageView
import com.garbetia.tostayproject.R
import com.garbetia.tostayproject.adapter.base.BaseAdapter
import com.garbetia.tostayproject.adapter.base.Holder
import com.garbetia.tostayproject.mode.Realtime
import com.garbetia.tostayproject.view.main.ShopListActivity
import com.tortatix.sport.utlis.GlideUtils

class ShopTwoTypeMoreAdapter : BaseAdapter<Realtime>(R.layout.item_shop_type_two1) {
    override fun onBindViewHolder(holder: Holder, position: Int) {
        var item = dataList.get(position)
        var context = holder.itemView.context
        var iv = holder.itemView.findViewById<RoundedImageView>(R.id.iv_image)
        GlideUtils.setImg(context, iv, item.c_url)
        holder.itemView.findViewById<TextView>(R.id.tv_text).text = item.c_name
        holder.itemView.setOnClickListener {
            // c_name serves both as the shown label and as the argument for the list screen.
            ShopListActivity.start(context, item.c_name)
        }
    }
}
