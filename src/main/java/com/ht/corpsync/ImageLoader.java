package com.ht.corpsync;

/**
 * ListViewAdapter declares a field of this type and calls nothing on it.
 */
public class ImageLoader {
}
