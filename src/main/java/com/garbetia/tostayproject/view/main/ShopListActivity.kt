/*
 * Lists shops for a keyword passed in the launch Intent, with pull-to-refresh and load-more
 * paging. initData shows the keyword as the title and asks ShopListViewMode for the current page.
 * Both gestures change page and rerun initData. On success the observer stops both spinners,
 * replaces the list when page is 1 and appends otherwise.
 */
package com.garbetia.tostayproject.view.main

import android.content.Context
import android.content.Intent
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lielong.basemodule.annotation.BindViewModel
import com.garbetia.tostayproject.R
import com.garbetia.tostayproject.adapter.ShopAdapter1
import com.garbetia.tostayproject.base.BaseViewActivity
import com.garbetia.tostayproject.viewmode.ShopListViewMode
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class ShopListActivity : BaseViewActivity() {

    companion object {
        /**
         * Stores the keyword under "key", which is the extra initData reads.
         */
        fun start(context: Context, keyWord: String) {
            val intent = Intent(context, ShopListActivity::class.java)
            intent.putExtra("key", keyWord)
            context.startActivity(intent)
        }
    }

    private lateinit var shopAdapter: ShopAdapter1

    @BindViewModel
    lateinit var shopListViewMode: ShopListViewMode
    /**
     * Holds the page to request next. The value 1 also tells the observer to replace the list
     * rather than append to it.
     */
    var page = 1
    override fun getLayoutId(): Int {
        return R.layout.activity_shop_list
    }

    override fun initView() {
        super.initView()
        shopAdapter = ShopAdapter1()
        findViewById<RecyclerView>(R.id.recycler).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler).adapter = shopAdapter
    }

    override fun initData() {
        super.initData()
        // The key is reread on every call, because refresh and load-more both reuse initData. If
        // it is null, no request is made.
        var key = intent.getStringExtra("key")
        if (key != null) {
            findViewById<TextView>(R.id.tv_title).text = key
            shopListViewMode.getShopList(key, page)
        }

    }

    override fun initListener() {
        super.initListener()
        findViewById<RelativeLayout>(R.id.rl_back).setOnClickListener {
            finish()
        }
        findViewById<SmartRefreshLayout>(R.id.shop_refresh).setOnRefreshListener {
            // Resets to the first page, so the result replaces the current list.
            page = 1
            initData()
        }
        findViewById<SmartRefreshLayout>(R.id.shop_refresh).setOnLoadMoreListener {
            // Moves to the next page, e.g. from 2 to 3, so the result is appended.
            page = page + 1
            initData()
        }
    }

    override fun dataObserver() {
        super.dataObserver()
        quickObserveSuccess(shopListViewMode.commonLiveData) {

            // Both finish calls run whichever gesture started the load, so the active spinner
            // always stops.
            findViewById<SmartRefreshLayout>(R.id.shop_refresh).finishLoadMore()
            findViewById<SmartRefreshLayout>(R.id.shop_refresh).finishRefresh()
            hideLoading()
            // Page 1 replaces the adapter's data, and any later page adds to it.
            if (page == 1) {
                shopAdapter.setData(it!!)
            } else {
                shopAdapter.addData(it!!)
            }
        }
    }
}
