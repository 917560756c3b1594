/*
 * Writes each debug message to standard output, unfiltered.
 */
package com.garbenex.x

object Logger {

    fun d(msg: String) {
        println(msg)
    }
}
