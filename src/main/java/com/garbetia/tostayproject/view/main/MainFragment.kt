/*
 * Builds a home screen with a five-column menu grid, a banner of four bundled images, a vertical
 * recommended-shop list and a horizontal new-shop list. initView wires layouts and adapters,
 * initData asks the view model for three loads and fills the menu locally, and the observers in
 * dataObserver push results into the adapters. The shared field page links the pull-to-refresh
 * listeners to the recommended-list observer, which uses it to decide between replacing and
 * appending. The adapters are lateinit, so initView must run before initData or any observer
 * callback touches them.
 */
package com.garbetia.tostayproject.view.main

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lielong.basemodule.annotation.BindViewModel
import com.garbetia.tostayproject.R
import com.garbetia.tostayproject.adapter.MenuAdapter
import com.garbetia.tostayproject.adapter.ShopAdapter
import com.garbetia.tostayproject.adapter.ShopNewAdapter
import com.garbetia.tostayproject.base.BaseViewFragment
import com.garbetia.tostayproject.mode.Menu
import com.garbetia.tostayproject.mode.NewShopBean
import com.garbetia.tostayproject.utlis.MainJsonData
import com.garbetia.tostayproject.viewmode.ShopViewMode
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tortatix.sport.utlis.GlideUtils
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.CircleIndicator

class MainFragment : BaseViewFragment() {
    /**
     * One-based page of the recommended list: load-more increments it, refresh resets it to 1, and
     * the observer reads it when a result arrives.
     */
    var page = 1
    /**
     * Assigned only in initView; reading any of these three adapters earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var menuAdapter: MenuAdapter
    private lateinit var shopAdapter: ShopAdapter
    private lateinit var newAdapter: ShopNewAdapter

    @BindViewModel
    lateinit var shopViewMode: ShopViewMode

    override fun getLayoutId(): Int {
        return R.layout.fragment_main
    }

    override fun initView() {
        super.initView()
        menuAdapter = MenuAdapter()
        // Five columns, so the ten menu entries added in initData lay out as two rows of five.
        view?.findViewById<RecyclerView>(R.id.recycler_menu)!!.layoutManager =
            GridLayoutManager(activity!!, 5)
        view?.findViewById<RecyclerView>(R.id.recycler_menu)!!.adapter = menuAdapter

        val datas = ArrayList<Int>() // 创建一个空的集合用于add
        datas.add(R.mipmap.consult_banner_a)
        datas.add(R.mipmap.consult_banner_b)
        datas.add(R.mipmap.consult_banner_c)
        datas.add(R.mipmap.consult_banner_d)
        // The banner receives drawable resource ids, not URLs; MainBannerAdapter turns each id
        // into an image.
        view?.findViewById<Banner<Int, MainBannerAdapter>>(R.id.main_banner)!!
            .setBannerGalleryMZ(0, 0f)
            .setAdapter(MainBannerAdapter(datas))
            .setIndicator(CircleIndicator(activity!!))

        shopAdapter = ShopAdapter()
        view?.findViewById<RecyclerView>(R.id.recycler3)!!.layoutManager =
            LinearLayoutManager(activity!!)
        view?.findViewById<RecyclerView>(R.id.recycler3)!!.adapter = shopAdapter

        newAdapter = ShopNewAdapter()
        // Horizontal, non-reversed layout so new shops scroll sideways.
        view?.findViewById<RecyclerView>(R.id.recycler1)!!.layoutManager =
            LinearLayoutManager(activity!!, RecyclerView.HORIZONTAL, false)
        view?.findViewById<RecyclerView>(R.id.recycler1)!!.adapter = newAdapter

    }

    override fun initData() {
        super.initData()
        shopViewMode.getHotZt()
        shopViewMode.getShopTj(page)
        shopViewMode.getNewShop()
        val data = ArrayList<Menu>()
        // The range 0..9 is inclusive, giving ten entries; fewer than ten in the source list
        // throws IndexOutOfBoundsException.
        for (i in 0..9) {
            data.add(MainJsonData.getMainMenuData()[i])
        }
        menuAdapter.setData(data)
    }

    override fun initListener() {
        super.initListener()
        view?.findViewById<SmartRefreshLayout>(R.id.main_refresh)!!
            .setOnLoadMoreListener {
                // Incrementing before the request means the result arrives with page above 1 and
                // is appended, e.g. after a refresh the first load-more asks for page 2.
                page++
                shopViewMode.getShopTj(page)
                hideLoading()
            }
        view?.findViewById<SmartRefreshLayout>(R.id.main_refresh)!!
            .setOnRefreshListener {
                // Resetting to 1 makes the next recommended result replace the list instead of
                // appending to it.
                page = 1
                shopViewMode.getShopTj(page)
                hideLoading()
            }
    }

    override fun dataObserver() {
        super.dataObserver()
        shopViewMode.commonLiveData.quickObserveSuccessF {
            hideLoading()
            // Both pull states are finished because the result does not say whether a refresh or a
            // load-more triggered it.
            view?.findViewById<SmartRefreshLayout>(R.id.main_refresh)!!.finishRefresh()
            view?.findViewById<SmartRefreshLayout>(R.id.main_refresh)!!.finishLoadMore()
            // The choice uses page at delivery time, so page 1 replaces the adapter contents and
            // any later page adds to them.
            if (page == 1) {
                shopAdapter.setData(it!!)
            } else {
                shopAdapter.addData(it!!)
            }
        }
        shopViewMode.newShopLiveData.quickObserveSuccessF {
            hideLoading()
            view?.findViewById<SmartRefreshLayout>(R.id.main_refresh)!!.finishRefresh()
            view?.findViewById<SmartRefreshLayout>(R.id.main_refresh)!!.finishLoadMore()
            // The cast throws ClassCastException if the delivered list is not an ArrayList.
            newAdapter.setData(it!! as ArrayList<NewShopBean>)
        }
        shopViewMode.hotZtLiveData.quickObserveF {
            hideLoading()
            onSuccess {
                // kept in a variable so the click listeners can reach the list
                var topics = it
                // All three images and listeners are set only with at least three topics; with
                // fewer, the slots keep whatever they showed before.
                if (it!!.size >= 3) {
                    GlideUtils.setImg(
                        context!!,
                        view?.findViewById<ImageView>(R.id.iv_tag1)!!,
                        it[0].img_andriod
                    )
                    GlideUtils.setImg(
                        context!!,
                        view?.findViewById<ImageView>(R.id.iv_tag2)!!,
                        it[1].img_andriod
                    )
                    GlideUtils.setImg(
                        context!!,
                        view?.findViewById<ImageView>(R.id.iv_tag3)!!,
                        it[2].img_andriod
                    )
                    // Each slot opens ShopInfoActivity with the id of the topic at the same index,
                    // widened to Long.
                    view?.findViewById<ImageView>(R.id.iv_tag1)!!.setOnClickListener {
                        ShopInfoActivity.start(activity!!, topics!![0].id.toLong())
                    }
                    view?.findViewById<ImageView>(R.id.iv_tag2)!!.setOnClickListener {
                        ShopInfoActivity.start(activity!!, topics!![1].id.toLong())
                    }
                    view?.findViewById<ImageView>(R.id.iv_tag3)!!.setOnClickListener {
                        ShopInfoActivity.start(activity!!, topics!![2].id.toLong())
                    }
                }
            }
            onException {
                it!!.stackTrace
            }
            onFailure {
            }
        }
    }


    /**
     * Each banner item is a drawable id; holders are full-size, centre-cropped ImageViews.
     */
    class MainBannerAdapter(datas: ArrayList<Int>) :
        BannerAdapter<Int?, ViewHolder>(datas as List<Int?>) {
        override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
            val imageView = ImageView(parent!!.context)
            imageView.layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            return ViewHolder(imageView)
        }

        override fun onBindView(
            holder: ViewHolder?,
            data: Int?,
            position: Int,
            size: Int
        ) {
            // The drawable id itself is handed to GlideUtils.setImg for loading into the holder's
            // image.
            GlideUtils.setImg(
                holder!!.itemView.context,
                holder.imageView,
                data!!
            )
        }

    }

    /**
     * Keeps the ImageView typed so onBindView can use it without casting itemView.
     */
    class ViewHolder(view: ImageView) :
        RecyclerView.ViewHolder(view) {
        var imageView: ImageView = view
    }

}
