/*
 * Shared constants: the intent-extra key and the button stroke width and corner radius.
 */
package com.melraren.news.utils;

public interface NewsConstants {

    String FROM_THE_MAKERS_KEY = "from.the.makers.key";

    int BASE_STROKE = 5;
    int BASE_CORNER = 30;
}
