/*
 * Generic callback that receives two values, of independent types, and returns nothing.
 */
package com.sydadex.alphaguide.common;

public interface Action2<T1, T2> {
    void run(T1 value1, T2 value2);
}
