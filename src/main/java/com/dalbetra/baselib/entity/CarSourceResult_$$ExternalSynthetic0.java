/*
 * Declares an empty public class with no fields or methods.
 */
package com.dalbetra.baselib.entity;

public class CarSourceResult_$$ExternalSynthetic0 {}
