/*
 * Fetches news pages with AsyncHttpClient and parses each with Gson into WebDataNews. Each page's
 * News list is appended to StaticData.newsDataList, which the inner NewsAdapter reads directly.
 * The first view creation resets the list and the offset and loads page one; later creations reuse
 * what StaticData holds. A scroll listener asks for the next page once the end of the list is
 * visible.
 */
package com.telmero.feng.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telmero.feng.R;
import com.telmero.feng.activities.NewsDetailPage;
import com.telmero.feng.dataStructures.StaticData;
import com.telmero.feng.dataStructures.WebDataNews;
import com.telmero.feng.dataStructures.newsDataStucture;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Lists the latest news page by page into the shared StaticData.newsDataList (StaticData.newsRow is
 * the offset of the next page); a row opens NewsDetailPage with its position.
 */
public class Frag_News extends Fragment implements AdapterView.OnItemClickListener {

    /** Page size; a shorter page is the last one. */
    static final int TOP = 20;

    ListView listView;
    /**
     * ProgressBarRl covers the first load; progressBar shows while a further page loads.
     */
    ProgressBar ProgressBarRl, progressBar;
    BaseAdapter newsAdapter;
    /** True while a page request is pending, so scrolling does not ask again. */
    boolean loading;

    public Frag_News() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_news, container, false);

        ProgressBarRl = view.findViewById(R.id.frag_NewsProgressBar);
        listView = view.findViewById(R.id.frag_NewsLv);
        progressBar = view.findViewById(R.id.frag_NewsProgressBarLv);

        newsAdapter = new NewsAdapter();
        listView.setAdapter(newsAdapter);
        listView.setOnItemClickListener(this);

        // The list is kept in StaticData, so a recreated view shows it without asking again.
        if (StaticData.firstTimeNewsWebserviceCall) {
            // Starting over: old rows are dropped and the offset reset to 0 before the first page
            // is requested.
            StaticData.newsDataList.clear();
            StaticData.newsRow = 0;
            callWebservice();
        } else {
            // The list is already filled, so the first-load spinner is hidden at once.
            ProgressBarRl.setVisibility(View.GONE);
        }

        //Endless Scrolling
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // The next page is asked for when the last row shows, unless the last page was short.
                if (firstVisibleItem + visibleItemCount >= totalItemCount && totalItemCount > 0
                        && !loading && StaticData.newsData.News.size() == TOP) {
                    progressBar.setVisibility(View.VISIBLE);
                    // The offset is the number of rows already held. After two full pages it is
                    // 40, so the request asks for 20 more starting at row 40.
                    StaticData.newsRow = StaticData.newsDataList.size();
                    callWebservice();
                }
            }
        });

        return view;
    }

    /**
     * Requests the page of news that starts at StaticData.newsRow and appends it to newsDataList.
     */
    public void callWebservice() {
        try {
            // Set before sending so further scroll events start no second request; both callbacks
            // clear it.
            loading = true;
            RequestParams params = new RequestParams();
            // Row is the offset and Top the page size; the keyword is the same on every call.
            params.put("Row", StaticData.newsRow);
            params.put("Top", TOP);
            params.put("Keyword", "intermediate");
            AsyncHttpClient client = new AsyncHttpClient();
            client.get("https://m.studyportal.example/API/News/News_Service.asmx/GetLatestNews", params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                    ProgressBarRl.setVisibility(View.GONE);
                    // newsData is replaced by the latest page, which onScroll checks: a page
                    // shorter than TOP stops further requests.
                    StaticData.newsData = new Gson().fromJson(responseString, WebDataNews.class);
                    StaticData.newsDataList.addAll(StaticData.newsData.News);
                    // Cleared only on success, so a first load that fails is tried again the next
                    // time the view is created.
                    StaticData.firstTimeNewsWebserviceCall = false;
                    // The adapter reads newsDataList directly, so this notification is all it
                    // needs to show the new rows.
                    newsAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                    ProgressBarRl.setVisibility(View.GONE);
                    // 404 and 500 get their own messages; every other status gets the general
                    // connection message.
                    if (statusCode == 404) {
                        Toast.makeText(getActivity(), "Requested resource not found", Toast.LENGTH_LONG).show();
                    } else if (statusCode == 500) {
                        Toast.makeText(getActivity(), "Something went wrong at server end", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (Exception e) {
            // Errors raised while building or sending the request are only logged.
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), NewsDetailPage.class);
        // The extra is the row's index, which getItem and getItemId share with newsDataList.
        intent.putExtra("position", position);
        startActivity(intent);
    }

    /** News rows (item_news views): thumbnail, heading and date. */
    class NewsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return StaticData.newsDataList.size();
        }

        @Override
        public Object getItem(int i) {
            return StaticData.newsDataList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The id is the position itself, since rows carry no other key.
            return i;
        }

        @Override
        public View getView(int i, View rowView, ViewGroup parent) {
            // A recycled row is reused; only a missing one is inflated.
            if (rowView == null) {
                rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);
            }
            newsDataStucture news = StaticData.newsDataList.get(i);
            // Glide loads the thumbnail into the row's image view, replacing whatever a reused row
            // showed.
            Glide.with(rowView).load(news.getThumbnail()).into((ImageView) rowView.findViewById(R.id.iv_news));
            ((TextView) rowView.findViewById(R.id.tv_title_news)).setText(news.getHeading());
            ((TextView) rowView.findViewById(R.id.tv_date)).setText(news.getDate());
            return rowView;
        }
    }
}
