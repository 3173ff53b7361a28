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
class ShopAdapter1 : BaseAdapter<ShopBean>(R.layout.item_shop1) {
    override fun onBindViewHolder(holder: Holder, position: Int) {
        var bean = dataList.get(position)
        // The image load is skipped when app_img is null, so a recycled row keeps its earlier
        // picture.
        bean.app_img?.let {
            var context = holder.itemView.context
            var iv = holder.itemView.findViewById<RoundedImageView>(R.id.shop_img)
            GlideUtils.setImg(context, iv, it)
        }
        holder.itemView.findViewById<TextView>(R.id.shop_name).text = bean.title
        holder.itemView.findViewById<TextView>(R.id.shop_msg).text = bean.company
        // Range shown in units of ten thousand, e.g. min 5 and max 10 give "5-10万".
        holder.itemView.findViewById<TextView>(R.id.shop_money).text = "${bean.min_money}-${bean.max_money}万"
        holder.itemView.setOnClickListener {
            // The id is widened to Long for the detail screen.
            ShopInfoActivity.start(holder.itemView.context, bean.id.toLong())
        }
    }
}
