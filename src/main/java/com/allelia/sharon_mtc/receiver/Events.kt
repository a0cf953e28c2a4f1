/*
 * Nests two payload classes: one holds a boolean status, the other a string list with an integer
 * type.
 */
package com.allelia.sharon_mtc.receiver

class Events {
    class LoadingStatus(
        val status: Boolean
    )

    class CallClicked(
        val data: ArrayList<String>,
        val type: Int
    )
}
