/*
 * Binds each Brand into a tile with its app_img picture and title and opens ShopInfoActivity for
 * it on tap, using the same tile view ids iv_image and tv_text as ShopTwoTypeMoreAdapter.
 */
package com.garbetia.tostayproject.adapter

import android.widget.TextView
import com.makeramen.roundedimageview.RoundedImageView
import com.garbetia.tostayproject.R
import com.garbetia.tostayproject.adapter.base.BaseAdapter
import com.garbetia.tostayproject.adapter.base.Holder
import com.garbetia.tostayproject.mode.Brand
import com.garbetia.tostayproject.view.main.ShopInfoActivity
import com.tortatix.sport.utlis.GlideUtils

/***热门品牌***/
class ShopTwoTypeAdapter : BaseAdapter<Brand>(R.layout.item_shop_type_two) {
    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The item is read fresh on each bind, so the click listener below captures this bind's
        // item, not one from an earlier use of the row.
        var item = dataList.get(position)
        var context = holder.itemView.context
        var iv = holder.itemView.findViewById<RoundedImageView>(R.id.iv_image)
        GlideUtils.setImg(context, iv, item.app_img)
        holder.itemView.findViewById<TextView>(R.id.tv_text).text = item.title
        holder.itemView.setOnClickListener {
            // A tap opens the brand's detail screen by its id.
            ShopInfoActivity.start(context, item.id.toLong())
        }
    }
}
