/*
 * Shows a two-column grid of destinations that can be switched between a country list and a city
 * list, with a search box and ad views. Pages come from getNextTen of whichever list is selected.
 * loadMore appends each page as TextItems and keeps a single LastItem at the end. Scrolling to the
 * bottom schedules the next page after a one-second delay, guarded by isLoading. Tapping a
 * destination, or submitting a search, opens YoutubeDetailActivity with a "vr travel" title.
 */
package com.travel.vrworld

import android.content.Intent
import android.os.Bundle
import android.os.Handler

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdRequest
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.OnItemClickListener

import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseActivity() {
    lateinit var admob: AdmobReward
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()
    val country = Country()
    val city = City()
    // Holds "country" or "city". It picks which list the scroll listener pages from, and makes a
    // tap on the tab that is already selected do nothing.
    var current = "country"
    // True while a delayed page load is pending, so repeated onScrolled calls at the bottom queue
    // only one load.
    var isLoading = false

    override fun onBackPressed() {
        // Back does not close the screen directly; the activity finishes only when the popup calls
        // finishPage.
        ClosePopup.dialogShow(this, object : ClosePopup.ClosePopupListener {
            override fun finishPage() {
                finish()
            }
        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)

        adView.loadAd(AdRequest.Builder().build())

        admob = AdmobReward(this, "")

        // init runs on both lists here and again on every tab switch, before the new list's first
        // getNextTen.
        country.init(this)
        city.init(this)

        btn_city.setOnClickListener {
            if (current == "country") {
                current = "city"
                country.init(this)
                city.init(this)

                // Clearing first makes loadMore's size check skip the removal, so the city page
                // starts at position 0.
                groupAdapter.clear()
                loadMore(city.getNextTen(), true)
            }
        }

        search_icon.setOnClickListener {
            search_view.isIconified = false
        }

        btn_country.setOnClickListener {
            if (current == "city") {
                current = "country"
                country.init(this)
                city.init(this)

                groupAdapter.clear()
                loadMore(country.getNextTen(), false)
            }
            // Runs on every country tap, even when country is already selected; both callbacks are
            // empty.
            admob.showFrontBannerAd({}, {})
        }


        search_view.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {

                val intent = Intent(
                    this@MainActivity,
                    YoutubeDetailActivity::class.java
                )
                // For example, a query of "paris" sends the title "vr travel paris". Returning
                // true marks the submit as handled.
                intent.putExtra("title", "vr travel ${query}")
                startActivity(intent)
                return true

            }

            override fun onQueryTextChange(newText: String): Boolean {
                return true
            }
        })

        val gridLayoutManager = GridLayoutManager(this, 2)
        // the trailing "load more" item spans the full row
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val lastPosition: Int = groupAdapter.getItemCount() - 1
                // For example, with 5 items, positions 0 to 3 fill one column each and position 4,
                // the LastItem, fills both.
                return if (position == lastPosition) 2 else 1
            }
        })

        main_list.adapter = groupAdapter
        main_list.layoutManager = gridLayoutManager
        main_list.addItemDecoration(SpacesItemDecoration(4))

        main_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // This cast works because GridLayoutManager extends LinearLayoutManager.
                val layoutManager = main_list.layoutManager as LinearLayoutManager
                val totalItemCount = layoutManager.itemCount
                val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()

                // True once the final position, the LastItem, is fully visible; with 11 items that
                // is position 10.
                if (lastVisibleItem >= totalItemCount - 1) {
                    if (!isLoading) {
                        isLoading = true
                        // current is read when the runnable runs, so a tab switch during the delay
                        // loads from the new list. isLoading is cleared only after the append.
                        Handler().postDelayed({
                            if (current == "country") {
                                loadMore(country.getNextTen(), false)

                            } else {
                                loadMore(city.getNextTen(), true)
                            }

                            isLoading = false

                        }, 1000)
                    }
                }
            }
        })

        groupAdapter.setOnItemClickListener(OnItemClickListener { item, view ->
            // The trailing LastItem is clickable too and opens nothing.
            val textItem = item as? TextItem ?: return@OnItemClickListener
            val intent = Intent(
                this,
                YoutubeDetailActivity::class.java
            )
            // The title comes from the tapped item's name, in the same form as a search.
            intent.putExtra("title", "vr travel ${textItem.main.name}")
            startActivity(intent)
        })

        //load
        loadMore(country.getNextTen(), false)
    }

    // Adapter items are added only here and removed by clear, so the last item is always the
    // LastItem that gets removed. For example, 11 items become 10, then the page and a new
    // LastItem are added. An empty list just restores the LastItem.
    public fun loadMore(list: List<MainModel>, isCity: Boolean) {
        // drop the trailing "load more" item before appending
        if (groupAdapter.itemCount > 0) {
            groupAdapter.removeGroupAtAdapterPosition(groupAdapter.itemCount - 1)
        }

        for (d in list) {
            // isCity sets the title style that TextItem uses.
            groupAdapter.add(TextItem(d, isCity))
        }

        groupAdapter.add(LastItem())
    }
}
