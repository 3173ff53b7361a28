/*
 * Holds the base URL and the endpoint strings used as Retrofit annotation values, which must be
 * compile-time constants, hence const val. Most entries are full URLs, which Retrofit uses as they
 * stand; the entries that start with a path are resolved against mBaseUrl instead.
 */
package com.garbetia.tostayproject.http

object API {
    //官方地址
    const val mBaseUrl = "http://203.0.113.35:81"


    /**
     * 热推点击
     */
    const val HOT_ZT = "http://perappmj.jmw.com.cn/monitor/ad_show.php?id=12"

    /**
     * 热推榜单
     */
    const val HOT_TJ = "https://mip.qushang360.com/portal/Carousel/pageProject"

    /**
     * 项目分类请求
     */
    const val SHOP_TYPE = "https://appsjiameng.jmw.com.cn/SearchList/getCateHot.php"

    /**
     * 搜索项目提交
     */
    const val SHOP_LIST = "https://mip.qushang360.com/portal/Selecapp/project_list"

    /**
     * 项目详情
     */
    const val SHOP_INFO = "https://mip.qushang360.com/portal/Detail/project"

    /**
     * 新项目
     */
    const val NEW_SHOP = "https://mip.qushang360.com/portal/Carousel/project"

    /**
     * 热门项目
     */
    const val SHOP_TWO_TYPE =
        "https://mip.qushang360.com/portal/CateData/index?&keyword=%E7%83%AD%E9%97%A8&id=0"

    /**
     * From here on the values are paths, not full URLs, so the request host comes from mBaseUrl.
     */
    const val MAIN_MARK = "/share/market"

    /**
     * 注册
     */
    const val REGISTER = "/system/register/"

    /**
     * 登录
     */
    const val LOGIN = "/system/login"

    /**
     * 修改密码
     */
    const val RESET_PWD = "system/resetPassword/"

    /**
     * 注销账号
     */
    const val DELETE_ACCOUNT = "/system/loginOut"
}
