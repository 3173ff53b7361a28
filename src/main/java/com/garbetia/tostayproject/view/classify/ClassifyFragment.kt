/*
 * Shows a two-level category browser: a vertical list of top-level categories beside two grids for
 * the selected category. initData asks ClassifyViewMode for the top-level categories. When they
 * arrive, the first one is marked selected and its second-level data is requested. Tapping a
 * top-level item shows loading and requests that item's data. Each second-level result fills both
 * grids and hides loading.
 */
package com.garbetia.tostayproject.view.classify

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lielong.basemodule.annotation.BindViewModel
import com.garbetia.tostayproject.R
import com.garbetia.tostayproject.adapter.ShopTwoTypeAdapter
import com.garbetia.tostayproject.adapter.ShopTwoTypeMoreAdapter
import com.garbetia.tostayproject.adapter.ShopTypeAdapter
import com.garbetia.tostayproject.adapter.inter.ShopTypeClicks
import com.garbetia.tostayproject.base.BaseViewFragment
import com.garbetia.tostayproject.mode.ShopTypeBean
import com.garbetia.tostayproject.viewmode.ClassifyViewMode
import kotlinx.android.synthetic.main.fragment_classify.*

class ClassifyFragment : BaseViewFragment() {

    @BindViewModel
    lateinit var classifyViewMode: ClassifyViewMode

    private lateinit var shopTypeAdapter: ShopTypeAdapter

    private lateinit var shopTwoTypeMoreAdapter: ShopTwoTypeMoreAdapter

    private lateinit var shopTwoTypeAdapter: ShopTwoTypeAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_classify
    }

    override fun initView() {
        super.initView()
        shopTypeAdapter = ShopTypeAdapter()
        recycler.layoutManager = LinearLayoutManager(activity)
        recycler.adapter = shopTypeAdapter

        shopTwoTypeMoreAdapter = ShopTwoTypeMoreAdapter()
        shopTwoTypeAdapter = ShopTwoTypeAdapter()
        // recycler2 is a 3-column grid for the realtime entries, and recycler3 is a 4-column grid
        // for the brand entries; both are filled in dataObserver.
        recycler2.layoutManager = GridLayoutManager(activity,3)
        recycler2.adapter = shopTwoTypeMoreAdapter
        recycler3.layoutManager = GridLayoutManager(activity,4)
        recycler3.adapter = shopTwoTypeAdapter
        rl_back.visibility = View.GONE
        tv_title.text = "全部分类"
    }

    override fun initListener() {
        super.initListener()
        shopTypeAdapter.setClicks(object : ShopTypeClicks{
            override fun shopType(shopTypeBean: ShopTypeBean) { //type为一级分类
                // The loading indicator shown here is hidden by the shopTwoTypeLiveData observer
                // once the result arrives.
                showLoading()
                classifyViewMode.getShopTwoType(shopTypeBean.project_name,shopTypeBean.id.toInt())
            }
        })
    }

    override fun initData() {
        super.initData()
        classifyViewMode.getShopType()
    }

    override fun dataObserver() {
        super.dataObserver()
        classifyViewMode.shopTypeLiveData.quickObserveSuccessF {
            // Marks the first category selected and loads its second-level data, so the grids are
            // filled without a tap; this needs a non-null, non-empty list.
            it!![0].isSelect = true
            shopTypeAdapter.setData(it)
            classifyViewMode.getShopTwoType(it[0].project_name,it[0].id.toInt())
        }
        classifyViewMode.shopTwoTypeLiveData.quickObserveSuccessF {
            hideLoading()
            // The brand and realtime lists are copied into new ArrayLists before being handed to
            // the adapters.
            shopTwoTypeAdapter.setData(ArrayList(it!!.brand))
            shopTwoTypeMoreAdapter.setData(ArrayList(it.realtime))
        }
    }

}
