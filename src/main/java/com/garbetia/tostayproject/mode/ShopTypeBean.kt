/*
 * Holds one selectable type whose isSelect flag starts false, can be changed in place, and counts
 * toward equality.
 */
package com.garbetia.tostayproject.mode

data class ShopTypeBean(val id:String,val project_name:String,var isSelect:Boolean = false)
