/*
 * Binds each ShopBean into a shop row with image, title, origin and two built texts, and opens
 * ShopInfoActivity with the bean's id converted to Long when the row is tapped.
 */
package com.garbetia.tostayproject.adapter

import android.widget.TextView
import com.makeramen.roundedimageview.RoundedImageView
import com.garbetia.tostayproject.R
import com.garbetia.tostayproject.adapter.base.BaseAdapter
import com.garbetia.tostayproject.adapter.base.Holder
import com.garbetia.tostayproject.mode.ShopBean
import com.garbetia.tostayproject.view.main.ShopInfoActivity
import com.tortatix.sport.utlis.GlideUtils

/***加盟店***/
class ShopAdapter : BaseAdapter<ShopBean>(R.layout.item_shop) {
    override fun onBindViewHolder(holder: Holder, position: Int) {
        var bean = dataList.get(position)
        var context = holder.itemView.context
        var iv = holder.itemView.findViewById<RoundedImageView>(R.id.shop_img)
        GlideUtils.setImg(context, iv, bean.app_img)
        holder.itemView.findViewById<TextView>(R.id.shop_name).text = bean.title
        // With store = 12 and num = 300 this reads "12家经营店销 300人已申请"; a null value would show as
        // the text null.
        holder.itemView.findViewById<TextView>(R.id.shop_msg).text = "${bean.store}家经营店销 ${bean.num}人已申请"
        holder.itemView.findViewById<TextView>(R.id.shop_city).text = bean.birthplace
        // paystate = 5 gives "5年的品牌".
        holder.itemView.findViewById<TextView>(R.id.shop_tag).text = "${bean.paystate}年的品牌"
        holder.itemView.setOnClickListener {
            ShopInfoActivity.start(context, bean.id.toLong())
        }
    }
}
