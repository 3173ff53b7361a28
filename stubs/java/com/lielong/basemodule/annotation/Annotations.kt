// Stand-in for the MVVM base library com.lielong.basemodule, which no registry here serves.
package com.lielong.basemodule.annotation

/** A screen's field that the MVVM driver fills with its ViewModel. */
@Target(AnnotationTarget.FIELD)
annotation class BindViewModel

/** The base URL of a Retrofit interface that RetrofitFactory builds. */
@Target(AnnotationTarget.CLASS)
annotation class BaseUrl(val value: String)
