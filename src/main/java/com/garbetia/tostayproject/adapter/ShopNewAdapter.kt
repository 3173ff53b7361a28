/*
 * Binds each NewShopBean into a row with just its image, passed from app_img to GlideUtils.setImg,
 * and its title; a tap opens ShopInfoActivity for that shop.
 */
package com.garbetia.tostayproject.adapter

import android.widget.ImageView
import android.widget.TextView
import com.garbetia.tostayproject.R
import com.garbetia.tostayproject.adapter.base.BaseAdapter
import com.garbetia.tostayproject.adapter.base.Holder
import com.garbetia.tostayproject.mode.NewShopBean
import com.garbetia.tostayproject.view.main.ShopInfoActivity
import com.tortatix.sport.utlis.GlideUtils

/***最新早***/
class ShopNewAdapter : BaseAdapter<NewShopBean>(R.layout.item_new_shop) {
    override fun onBindViewHolder(holder: Holder, position: Int) {
        // dataList is indexed straight by the adapter position, so the position must lie within
        // its bounds.
        var bean = dataList.get(position)
        var context = holder.itemView.context
        var iv = holder.itemView.findViewById<ImageView>(R.id.iv_iamge)
        GlideUtils.setImg(context, iv, bean.app_img)
        holder.itemView.findViewById<TextView>(R.id.shop_name).text = bean.title
        holder.itemView.setOnClickListener {
            // The Int id is widened to Long for the detail screen.
            ShopInfoActivity.start(context, bean.id.toLong())
        }
    }
}
