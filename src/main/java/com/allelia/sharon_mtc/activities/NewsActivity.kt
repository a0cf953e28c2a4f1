/*
 * Shows the news and announcements list, first syncing the local news table with the server when a
 * stored server marker differs from the last synced date. fetchAnnouncements either skips the
 * network or sends the last synced date through RestManager.NewsEvents. The callback then deletes,
 * updates or inserts each returned item in Database and saves the new modified date. Every path
 * ends in init, which builds the RecyclerView from getNewsList (the local rows read into the
 * shared mdata list), or shows the no_news view when there are none.
 */
package com.allelia.sharon_mtc.activities

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.DeviceUtils
import com.allelia.sharon_mtc.R
import com.allelia.sharon_mtc.adapter.NewsAdapter
import com.allelia.sharon_mtc.adapter.NewsDataAdapter
import com.allelia.sharon_mtc.database.Database
import com.allelia.sharon_mtc.model.RequestData
import com.allelia.sharon_mtc.model.news_event.NewsEventResponse
import com.allelia.sharon_mtc.util.BaseActivity
import com.allelia.sharon_mtc.util.CommonUtil
import com.allelia.sharon_mtc.util.RestManager
import com.allelia.sharon_mtc.util.SharedPrefsUtils
import kotlinx.android.synthetic.main.news_events.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewsActivity : BaseActivity() {
    /**
     * Filled by getNewsList and handed to NewsAdapter; getNewsList appends to this list rather
     * than creating a new one.
     */
    private var mdata: ArrayList<NewsDataAdapter> = java.util.ArrayList()
    private var adapter: NewsAdapter? = null

    override fun getLayoutResource(): Int {
        return R.layout.news_events
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolBar("News & Announcements")
       fetchAnnouncements()
    }

    private fun fetchAnnouncements() {
        // Equal values mean the local table is taken as current, so the request is skipped and the
        // stored rows are shown.
        if (SharedPrefsUtils.get_news_event_server(context)!=SharedPrefsUtils.get_news_event_date(context)){
            // The last synced date goes into the request alongside the platform, the device id and
            // the generated key.
            val data =
                RequestData("android", DeviceUtils.getUniqueDeviceId(), CommonUtil.generateKey(context),
                    SharedPrefsUtils.get_news_event_date(context))
            RestManager.NewsEvents(context, data).enqueue(object :
                Callback<NewsEventResponse> {
                // Retrofit on Android delivers this callback on the main thread, which lets init
                // touch the views directly.
                override fun onResponse(
                    call: Call<NewsEventResponse>,
                    response: Response<NewsEventResponse>
                ) {
                    val database = Database(context)
                    // Opened before the status check so that the single close below covers both
                    // the applied and the ignored response.
                    database.openToWrite()

                    // A null body or any status other than 1 changes nothing locally and leaves
                    // the saved date as it was.
                    if (response.body()?.status == 1) {

                        for (i in 0..response.body()!!.news_event.size - 1) {
                            if (response.body()!!.news_event.get(i).del_status.equals("1")) {
                                // A del_status of "1" only removes the row with that id; no other
                                // field of the item is used.
                                database.delete_news(response.body()!!.news_event.get(i).id)
                            }else{
                                // day, month and year are read from fixed positions of the date
                                val year = response.body()!!.news_event.get(i).date.substring(6, 10)
                                    .toInt()
                                // The date needs at least ten characters with digits at these
                                // positions, otherwise substring or toInt throws inside the
                                // callback.
                                val month = response.body()!!.news_event.get(i).date.substring(3, 5)
                                    .toInt()
                                val day = response.body()!!.news_event.get(i).date.substring(0, 2)
                                    .toInt()
                                // getTimeStamp receives the parsed year, month and day plus the
                                // fixed arguments 12 and 1; the result is stored as a string next
                                // to the raw date.
                                val timeStamp: Long = CommonUtil.getTimeStamp(
                                    year,
                                    month,
                                    day,
                                    12,
                                    1
                                )
                                // The update writes the raw date, its characters 6 to 9 as the
                                // year, the title, last_modified, the timestamp and the content
                                // under the item's id.
                                val result: Long = database.update_news(
                                    response.body()!!.news_event.get(i).id,
                                    response.body()!!.news_event.get(i).date,
                                    response.body()!!.news_event.get(i).date.substring(6, 10),
                                    response.body()!!.news_event.get(i).title,
                                    response.body()!!.news_event.get(i).last_modified,
                                    timeStamp.toString(),
                                    response.body()!!.news_event.get(i).content
                                )
                                // A result of 0 is taken to mean no row exists for that id, so the
                                // same values are inserted instead.
                                if (result == 0L) {
                                    database.insert_news(
                                        response.body()!!.news_event.get(i).id,
                                        response.body()!!.news_event.get(i).date,
                                        response.body()!!.news_event.get(i).date.substring(6, 10),
                                        response.body()!!.news_event.get(i).title,
                                        response.body()!!.news_event.get(i).last_modified,
                                        timeStamp.toString(),
                                        response.body()!!.news_event.get(i).content
                                    )
                                }

                            }

                        }
                        // Saved only after the whole loop finishes, so a throw inside it leaves
                        // the old date and the next launch compares against that old value again.
                        SharedPrefsUtils.set_news_event_date(context, response.body()!!.modified_date)
                    }
                    database.close()
                    // Runs whether or not the sync changed anything, so the list always shows the
                    // local table.
                    init()
                }

                override fun onFailure(call: Call<NewsEventResponse>, t: Throwable) {
                    Toast.makeText(context, "No Response,Check internet connection", Toast
                        .LENGTH_SHORT).show()
                    // On a network failure, the list is still built from whatever rows were stored
                    // earlier.
                    init()
                }
            })

        }else {
            init()
        }
    }

    private fun init() {
        rview_news_events.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context)
        rview_news_events.layoutManager = layoutManager
        // getNewsList appends to mdata and returns that same list, so this assignment keeps the
        // same object; each call adds the table's rows to it once more.
        mdata = getNewsList()
        if (mdata.size > 0) {
            adapter = NewsAdapter(context, mdata)
            rview_news_events.adapter = adapter
        } else {
            // With no rows, the list is hidden and the no_news view, reached through a safe call,
            // is shown instead; the adapter stays null.
            rview_news_events.visibility = View.GONE
            no_news?.visibility = View.VISIBLE
        }
    }

    private fun getNewsList(): ArrayList<NewsDataAdapter> {
        val mDatabaseHelper = Database(context)
        mDatabaseHelper.openToRead()
        // Rows arrive in the order get_news returns them, and that order becomes the display
        // order.
        val cursor = mDatabaseHelper.get_news()
        if (cursor.moveToFirst()) {
            do {
                // Each row is read by column name into a NewsDataAdapter, with the arguments in
                // the order id, title, date, year, content.
                mdata.add(
                    NewsDataAdapter(
                        cursor.getString(
                            cursor
                                .getColumnIndex(
                                    "news_id"
                                )
                        ),
                        cursor.getString(
                            cursor
                                .getColumnIndex(
                                    "news_title"
                                )
                        ),
                        cursor.getString(
                            cursor
                                .getColumnIndex(
                                    "news_date"
                                )
                        ),
                        cursor.getString(
                            cursor
                                .getColumnIndex(
                                    "news_year"
                                )
                        ),
                        cursor.getString(
                            cursor
                                .getColumnIndex(
                                    "news_content"
                                )
                        )
                    )
                )

            } while (cursor.moveToNext())
        }
        // An empty cursor makes moveToFirst return false and skips the loop; the cursor is closed
        // before its database helper.
        cursor.close()
        mDatabaseHelper.close()
        return mdata
    }


}
