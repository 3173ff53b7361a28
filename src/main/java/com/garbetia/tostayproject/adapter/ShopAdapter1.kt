/*
 * Binds each ShopBean into the item_shop1 row: image only when app_img is present, title, company
 * and a money range, with a tap opening ShopInfoActivity by the id as Long. Unlike ShopAdapter it
 * clears the image view for a missing picture.
 */
package com.garbetia.tostayproject.adapter

import android.widget.TextView
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.garbetia.tostayproject.R
import com.garbetia.tostayproject.adapter.base.BaseAdapter
import com.garbetia.tostayproject.adapter.base.Holder
import com.garbetia.tostayproject.mode.ShopBean
import com.garbetia.tostayproject.view.main.ShopInfoActivity
import com.tortatix.sport.utlis.GlideUtils

/***加盟店***/
class ShopAdapter1 : BaseAdapter<ShopBean>(R.layout.item_shop1) {
    override fun onBindViewHolder(holder: Holder, position: Int) {
        var bean = dataList.get(position)
        // Without app_img the row's image is cleared, so a recycled row shows no earlier picture.
        var iv = holder.itemView.findViewById<RoundedImageView>(R.id.shop_img)
        bean.app_img?.let {
            var context = holder.itemView.context
            GlideUtils.setImg(context, iv, it)
        } ?: Glide.with(holder.itemView.context).clear(iv)
        holder.itemView.findViewById<TextView>(R.id.shop_name).text = bean.title
        holder.itemView.findViewById<TextView>(R.id.shop_msg).text = bean.company
        // With min_money = 5 and max_money = 20 the text is "5-20万".
        holder.itemView.findViewById<TextView>(R.id.shop_money).text = "${bean.min_money}-${bean.max_money}万"
        holder.itemView.setOnClickListener {
            // The context is read from the row view when tapped, not captured at bind.
            ShopInfoActivity.start(holder.itemView.context, bean.id.toLong())
        }
    }
}
