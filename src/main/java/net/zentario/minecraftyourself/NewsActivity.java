/*
 * Shows news items as rows with title, link and date, and opens an item's link through an Intent
 * when its row is tapped. onCreate fills mNews from a serialized NewsResponse passed as an Intent
 * extra. If that extra is absent and a second extra check passes, it calls GetNewsApi instead;
 * with neither extra the list stays empty and no adapter is set. GetNewsApi also saves the first
 * returned item's id when it is higher than the stored one.
 */
package net.zentario.minecraftyourself;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.text.bbbee;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.zentario.minecraftyourself.models.News;
import net.zentario.minecraftyourself.models.response.NewsResponse;
import net.zentario.minecraftyourself.util.Store_pref;

public class NewsActivity extends Activity {
    ImageView back;
    ListView listview;
    Gson mGson;
    ListAdapter mListAdapter;
    List<News> mNews;
    NewsResponse mNewsResponse;
    Store_pref mStore_pref;

    /**
     * Backed by the activity's own mNews list, which every row reads directly by position.
     */
    class ListAdapter extends ArrayAdapter<News> {
        private final LayoutInflater inflater;
        private final int itemLayout;

        class ViewHolder {
            TextView date;
            TextView link;
            TextView title;
        }

        public ListAdapter(Context context, int itemLayout) {
            super(context, itemLayout, NewsActivity.this.mNews);
            this.inflater = LayoutInflater.from(context);
            this.itemLayout = itemLayout;
        }

        /**
         * New rows are inflated once and their three TextViews cached in a ViewHolder tag, so
         * recycled rows skip findViewById and are only refilled.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = this.inflater.inflate(this.itemLayout, null);
                ViewHolder holder = new ViewHolder();
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.link = (TextView) convertView.findViewById(R.id.link);
                holder.date = (TextView) convertView.findViewById(R.id.date);
                convertView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.title.setText(NewsActivity.this.mNews.get(position).getTitle());
            holder.link.setText(NewsActivity.this.mNews.get(position).getLink());
            holder.date.setText(NewsActivity.this.mNews.get(position).getDate());
            // A new listener is set on every bind and captures this position, so a recycled view
            // always opens the item it currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // An empty link shows a fixed toast instead of starting an Intent.
                    if (NewsActivity.this.mNews.get(position).getLink().length() > 0) {
                        Intent i = new Intent(bbbee.spu(""));
                        // The URI is a fixed prefix followed by the item's link text.
                        i.setData(Uri.parse(bbbee.spu("") + NewsActivity.this.mNews.get(position).getLink()));
                        NewsActivity.this.startActivity(i);
                        return;
                    }
                    NewsActivity.this.ShowToast(bbbee.spu(""));
                }
            });
            return convertView;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_news);
        this.mGson = new Gson();
        this.mStore_pref = new Store_pref(this);
        // The list must exist before any ListAdapter is built, since the adapter constructor hands
        // it to ArrayAdapter as the backing list.
        this.mNews = new ArrayList();
        this.listview = (ListView) findViewById(R.id.listview);
        this.back = (ImageView) findViewById(R.id.back);
        if (getIntent().hasExtra(bbbee.spu(""))) {
            // Items from the extra are shown at once with no request; unlike GetNewsApi, this path
            // neither checks status nor updates the stored last id.
            this.mNewsResponse = this.mGson.fromJson(getIntent().getStringExtra(bbbee.spu("")), NewsResponse.class);
            this.mNews.addAll(this.mNewsResponse.getNews());
            this.mListAdapter = new ListAdapter(this, R.layout.single_item_news);
            this.listview.setAdapter(this.mListAdapter);
        } else if (getIntent().hasExtra(bbbee.spu(""))) {
            GetNewsApi();
        }
        this.back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NewsActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Posts an empty form and, when the reply has status true and at least one item, appends every
     * item to mNews and sets a new adapter. Before that it compares only the first item's id with
     * the stored last id. Example: stored "5" and first id "8" saves 8 followed by a fixed suffix;
     * a first id of "3" leaves "5" in place.
     */
    public void GetNewsApi() {
        RequestQueue queue = Volley.newRequestQueue(this);
        StringRequest myReq = new StringRequest(Request.Method.POST, bbbee.spu(""), new Response.Listener<String>() {
            public void onResponse(String response) {
                Log.e(bbbee.spu(""), bbbee.spu("") + response);
                try {
                    NewsActivity.this.mNewsResponse = NewsActivity.this.mGson.fromJson(response, NewsResponse.class);
                    // A false status or an empty list changes nothing.
                    if (NewsActivity.this.mNewsResponse.isStatus() && NewsActivity.this.mNewsResponse.getNews().size() > 0) {
                        int lastpos = Integer.parseInt(NewsActivity.this.mStore_pref.getLastNewsid());
                        int mNewsPos = Integer.parseInt(NewsActivity.this.mNewsResponse.getNews().get(0).getId());
                        if (mNewsPos > lastpos) {
                            NewsActivity.this.mStore_pref.setLastNewsid(mNewsPos + bbbee.spu(""));
                        }
                        NewsActivity.this.mNews.addAll(NewsActivity.this.mNewsResponse.getNews());
                        NewsActivity.this.mListAdapter = new ListAdapter(NewsActivity.this, R.layout.single_item_news);
                        NewsActivity.this.listview.setAdapter(NewsActivity.this.mListAdapter);
                        NewsActivity.this.mListAdapter.notifyDataSetChanged();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Errors are only logged, so the list stays as it was and the user sees nothing.
            public void onErrorResponse(VolleyError error) {
                Log.e(bbbee.spu(""), bbbee.spu("") + error.getMessage());
            }
        }) {
            // When the server sent a body, the error message becomes that body text, decoded with
            // the platform default charset.
            protected VolleyError parseNetworkError(VolleyError volleyError) {
                if (!(volleyError.networkResponse == null || volleyError.networkResponse.data == null)) {
                    volleyError = new VolleyError(new String(volleyError.networkResponse.data));
                }
                return volleyError;
            }

            protected Map<String, String> getParams() throws AuthFailureError {
                return new HashMap();
            }
        };
        // A single attempt lasting up to 10 seconds, with no retries.
        myReq.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
        myReq.setShouldCache(false);
        queue.add(myReq);
    }

    private void ShowToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
