/*
 * Gson model of one event entry, mapping JSON keys such as del_status and last_modified to fields
 * that default to empty strings.
 */
package com.allelia.sharon_mtc.model.news_event

import com.google.gson.annotations.SerializedName

data class EventsItem(

    @SerializedName("date")
    val date: String = "",

    @SerializedName("del_status")
    val delStatus: String = "",

    @SerializedName("id")
    val id: String = "",

    @SerializedName("title")
    val title: String = "",

    @SerializedName("last_modified")
    val lastModified: String = ""
)
