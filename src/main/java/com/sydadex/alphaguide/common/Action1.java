/*
 * Generic callback that receives one value of type T and returns nothing.
 */
package com.sydadex.alphaguide.common;

public interface Action1<T> {
    void run(T value);
}
