/*
 * Binds each Menu into a menu row: its icon goes to GlideUtils.setImg for the image view, sname to
 * the text, and a tap opens ShopListActivity with that sname.
 */
package com.garbetia.tostayproject.adapter

import android.widget.ImageView
import android.widget.TextView
import com.garbetia.tostayproject.R
import com.garbetia.tostayproject.adapter.base.BaseAdapter
import com.garbetia.tostayproject.adapter.base.Holder
import com.garbetia.tostayproject.mode.Menu
import com.garbetia.tostayproject.view.main.ShopListActivity
import com.tortatix.sport.utlis.GlideUtils

/****
 *菜单栏
 */
class MenuAdapter : BaseAdapter<Menu>(R.layout.item_main_menu) {

    override fun onBindViewHolder(holder: Holder, position: Int) {
        var item = dataList.get(position)
        var context = holder.itemView.context
        var iv = holder.itemView.findViewById<ImageView>(R.id.menu_image)
        GlideUtils.setImg(context, iv, item.icon)
        holder.itemView.findViewById<TextView>(R.id.menu_text).text = item.sname
        // The listener is set again on each bind, replacing a recycled row's old one, so a tap
        // always uses the current item.
        holder.itemView.setOnClickListener {
            ShopListActivity.start(context, item.sname)
        }
    }
}
