/*
 * Shows the details of a single shop. The shop id travels in the launch Intent and is read in
 * initView. initData passes it to ShopInfoViewMode.getShopInfo, and when shopInfoLiveData reports
 * success the observer fills a banner, the text fields and an HTML introduction, then hides the
 * loading indicator. The nested ShopBannerAdapter and ViewHolder give the banner full-size,
 * center-cropped ImageViews and load each image through GlideUtils. initView has to run before
 * initData, or the request goes out with the default id.
 */
package com.garbetia.tostayproject.view.main

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.just.agentweb.AgentWeb
import com.lielong.basemodule.annotation.BindViewModel
import com.garbetia.tostayproject.R
import com.garbetia.tostayproject.base.BaseViewActivity
import com.garbetia.tostayproject.mode.Img
import com.garbetia.tostayproject.viewmode.ShopInfoViewMode
import com.tortatix.sport.utlis.GlideUtils
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.CircleIndicator

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter
import org.sufficientlysecure.htmltextview.HtmlTextView

class ShopInfoActivity : BaseViewActivity() {

    companion object {
        /**
         * Puts the shop id under the "id" extra, which is the same key initView reads back.
         */
        fun start(context: Context, id: Long) {
            val intent = Intent(context, ShopInfoActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    /**
     * Holds the shop id sent to the view model. It stays 0 when the extra is missing, because
     * initView passes 0L as the default.
     */
    private var id = 0L


    var mAgentWeb: AgentWeb? = null

    @BindViewModel
    lateinit var shopInfoViewMode: ShopInfoViewMode

    override fun getLayoutId(): Int {
        return R.layout.activity_shop_info
    }

    override fun initView() {
        super.initView()
        // Must run before initData, otherwise getShopInfo receives the initial 0 instead of the
        // launched shop.
        id = intent.getLongExtra("id", 0L)

    }

    override fun initListener() {
        super.initListener()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        super.initData()
        shopInfoViewMode.getShopInfo(id)
    }

    override fun dataObserver() {
        super.dataObserver()
        // Fires only on a successful result and fills every view from the returned shop in one
        // pass. hideLoading comes last, so the indicator stays up until all fields are set.
        quickObserveSuccess(shopInfoViewMode.shopInfoLiveData) {
            // A new adapter is built over the shop's image list on every success, and a circle
            // indicator is attached for the pages.
            findViewById<Banner<Img, ShopBannerAdapter>>(R.id.banner)
                .setBannerGalleryMZ(0, 0f)
                .setAdapter(ShopBannerAdapter(it!!.img as ArrayList<Img>))
                .setIndicator(CircleIndicator(this))

            findViewById<TextView>(R.id.tv_title).text = it.title
            findViewById<TextView>(R.id.tv_company).text = it.company
            // Shows the money range, e.g. min_money 5 and max_money 10 give "5-10万".
            findViewById<TextView>(R.id.tv_money).text = "${it.min_money}-${it.max_money}万"
            findViewById<TextView>(R.id.tv_zyd_num).text = "${it.total_store}家"
            findViewById<TextView>(R.id.tv_jmd_num).text = "${it.join_store}家"
            findViewById<TextView>(R.id.tv_sqjm_num).text = "${it.num}人"

            findViewById<TextView>(R.id.tv_project_name).text = it.title
            findViewById<TextView>(R.id.tv_zyxm).text = it.product
            findViewById<TextView>(R.id.tv_ppzcsj).text = "${it.establish}年"
            findViewById<TextView>(R.id.tv_gsszd).text = it.birthplace

            // introduce holds HTML. The image getter loads images referenced in it and draws them
            // into this same HtmlTextView.
            findViewById<HtmlTextView>(R.id.html_text).setHtml(
                it.introduce,
                HtmlHttpImageGetter(findViewById<HtmlTextView>(R.id.html_text))
            )

            // Repeats the same min-max range shown in tv_money.
            findViewById<TextView>(R.id.tv_cstz).text = "${it.min_money}-${it.max_money}万"
            findViewById<TextView>(R.id.tv_dj).text = "${it.price}/人"
            findViewById<TextView>(R.id.tv_kll).text = "${it.flow}人/日"
            findViewById<TextView>(R.id.tv_yxse).text = "${it.total}元"
            findViewById<TextView>(R.id.tv_mlr).text = "${it.fate}%"
            findViewById<TextView>(R.id.tv_hbzq).text = "${it.date_long}月"

            hideLoading()
        }
    }

    /**
     * Supplies the banner's pages from the shop's image list, one ImageView per Img.
     */
    class ShopBannerAdapter(datas: ArrayList<Img>) :
        BannerAdapter<Img, ViewHolder>(datas) {
        override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
            // Each page is a bare ImageView filling the banner and cropped to cover it, so no
            // layout inflation is needed.
            val imageView = ImageView(parent!!.context)
            imageView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            return ViewHolder(imageView)
        }

        override fun onBindView(holder: ViewHolder?, data: Img?, position: Int, size: Int) {
            GlideUtils.setImg(
                holder!!.itemView.context, holder.imageView,
                "http:/" + data!!.file_path
            )
        }
    }

    /**
     * Keeps the ImageView typed, so onBindView can hand it to GlideUtils without casting itemView.
     */
    class ViewHolder(view: ImageView) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView = view
    }


}
