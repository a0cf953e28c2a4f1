/*
 * Gson model of an events response holding a status, a modified date, a response string and a
 * nullable list of EventsItem entries.
 */
package com.allelia.sharon_mtc.model.news_event

import com.google.gson.annotations.SerializedName

data class EventsRes(

    @SerializedName("response")
	val response: String = "",

    @SerializedName("modified_date")
	val modifiedDate: String = "",

    @SerializedName("events")
	val events: List<EventsItem>?,

    @SerializedName("status")
	val status: Int = 0
)
