/*
 * Lists past Fantasy 5 draws as cards. onCreate sends a Volley GET for a JSON array, configures
 * the RecyclerView and requests a banner ad. Each element is parsed into a Fantasy_5 with five
 * numbers and a draw date, gathered into a list shared with a new RVAdapter. A loading dialog is
 * shown first and closed on success, on a parse exception or on a network error, the last two also
 * opening an error dialog. When the AdMob banner fails, a Facebook banner replaces it, and
 * onDestroy stops the request queue and releases that banner.
 */
package com.fl.lotteryresults.Past;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.AdSize;
import com.fl.lotteryresults.Models.Fantasy_5;
import com.fl.lotteryresults.R;
import com.fl.lotteryresults.Utils.Message;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class Fantasy_5HitoriqueActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    RVAdapter rva;
    /**
     * Holds the object being built in the current loop pass; a fresh one is created every pass, so
     * list entries are distinct.
     */
    private Fantasy_5 fantasy_5;
    AdView mAdView;
    com.facebook.ads.AdView adView;
    RequestQueue requestQueue;
    private LinearLayout adContainer;

    /**
     * Shared with the adapter as its backing list; each response clears and refills it.
     */
    List<Fantasy_5> Fantasy_5s;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fantasy_5_hitorique);
        setTitle("Fantasy 5 - Past Results");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Fantasy_5s = new ArrayList<>();

        // Runs before recyclerView is found below. The Volley response arrives on the main thread
        // after onCreate finishes, so the view is assigned by then.
        callAPI();
        recyclerView = findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        adContainer = findViewById(R.id.adViewLayout);
        // les codes relatifs à la bannierre
        mAdView = findViewById(R.id.adView);
        // Needs mAdView and adContainer already assigned, since the fallback path uses both.
        showBannerAdMob();
    }
    private void showBannerAdMob()
    {
        MobileAds.initialize(this,getResources().getString(R.string.banner_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        // Registered before loadAd so that a load failure reaches the Facebook fallback.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                showBannerFacebook();
            }
        });
        mAdView.loadAd(adRequest);
    }
    private void showBannerFacebook(){
        // GONE collapses the AdMob view so the Facebook banner takes its place in the layout.
        mAdView.setVisibility(View.GONE);
        // Stored in a field for onDestroy; it is null whenever AdMob loaded, hence the null check
        // there.
        adView = new com.facebook.ads.AdView(this, getString(R.string.fb_ad_banner_id), AdSize.BANNER_HEIGHT_90);
        adContainer.addView(adView);
        adView.loadAd();
    }
    private void callAPI() {
        // Closed on all three outcomes below: success, caught exception and error listener.
        Message.showLoadingDialog("Loading, Please wait...", Fantasy_5HitoriqueActivity.this);
        // Expects a top-level JSON array whose objects have string fields n1 to n5 and tirage_du.
        final JsonArrayRequest request = new JsonArrayRequest("http://lottery-api.example/loto_usa_api/Api/getAllFlorida_fantasy_5", new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    // Prevents duplicate rows if a response is delivered again.
                    Fantasy_5s.clear();
                    for (int i = 0; i < response.length(); i++) {
                        fantasy_5 = new Fantasy_5();
                        // A non-object element or a missing key throws into the catch. Example:
                        // with 4 elements where the third lacks "n5", two entries are added, the
                        // third is dropped, and no adapter is set.
                        fantasy_5.setN1(response.getJSONObject(i).getString("n1"));
                        fantasy_5.setN2(response.getJSONObject(i).getString("n2"));
                        fantasy_5.setN3(response.getJSONObject(i).getString("n3"));
                        fantasy_5.setN4(response.getJSONObject(i).getString("n4"));
                        fantasy_5.setN5(response.getJSONObject(i).getString("n5"));
                        fantasy_5.setTirage_du(response.getJSONObject(i).getString("tirage_du"));

                        Fantasy_5s.add(fantasy_5);
                    }
                    // A new adapter over the same list; setAdapter swaps out any earlier adapter.
                    rva = new RVAdapter(Fantasy_5s);
                    recyclerView.setAdapter(rva);
                    Message.closeDialog();
                } catch (Exception ex) {
                    Message.closeDialog();
                    Message.showErrorDialog(getString(R.string.internet_error), Fantasy_5HitoriqueActivity.this);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failure: the dialog closes, an error is shown, and no retry
                // follows.
                Message.closeDialog();
                Message.showErrorDialog(getString(R.string.internet_error), Fantasy_5HitoriqueActivity.this);
            }
        });
        // One queue per call; since callAPI is only called from onCreate, the activity owns a
        // single queue that onDestroy stops.
        requestQueue = Volley.newRequestQueue(Fantasy_5HitoriqueActivity.this);
        requestQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatcher threads, and releases the Facebook banner if one was shown.
        requestQueue.stop();
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Inner adapter binding one Fantasy_5 per card; it shares the activity's list by reference.
     */
    public class RVAdapter extends RecyclerView.Adapter<RVAdapter.LotoViewHolder> {

        @Override
        public LotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the card itself, while parent
            // supplies its layout params.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fantasy_5_cardview_item, parent, false);
            return new LotoViewHolder(v);
        }

        RVAdapter(List<Fantasy_5> Fantasy_5List) {
            this.Fantasy_5List = Fantasy_5List;
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onBindViewHolder(LotoViewHolder LotoViewHolder, int i) {
            // Binds the draw date and the five numbers at position i as plain strings.
            LotoViewHolder.txtTirageDu.setText(Fantasy_5List.get(i).getTirage_du());
            LotoViewHolder.txtN1.setText(Fantasy_5List.get(i).getN1());
            LotoViewHolder.txtN2.setText(Fantasy_5List.get(i).getN2());
            LotoViewHolder.txtN3.setText(Fantasy_5List.get(i).getN3());
            LotoViewHolder.txtN4.setText(Fantasy_5List.get(i).getN4());
            LotoViewHolder.txtN5.setText(Fantasy_5List.get(i).getN5());

        }

        @Override
        public int getItemCount() {
            // Zero until the first successful response, so the list starts empty.
            return Fantasy_5List.size();
        }

        /**
         * Caches the card's text views found at inflation, so rebinding avoids repeated lookups.
         */
        public class LotoViewHolder extends RecyclerView.ViewHolder {
            CardView cv;
            TextView txtTirageDu;
            TextView txtN1;
            TextView txtN2;
            TextView txtN3;
            TextView txtN4;
            TextView txtN5;



            LotoViewHolder(View itemView) {
                super(itemView);
                cv = itemView.findViewById(R.id.cv);
                txtTirageDu = itemView.findViewById(R.id.txt_fantasy_5_tirage_du);
                txtN1 = itemView.findViewById(R.id.txt_fantasy_5_n1);
                txtN2 = itemView.findViewById(R.id.txt_fantasy_5_n2);
                txtN3 = itemView.findViewById(R.id.txt_fantasy_5_n3);
                txtN4 = itemView.findViewById(R.id.txt_fantasy_5_n4);
                txtN5 = itemView.findViewById(R.id.txt_fantasy_5_n5);

            }
        }

        /**
         * Same instance as Fantasy_5s in the activity.
         */
        List<Fantasy_5> Fantasy_5List;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate closes this screen; anything else falls through to the
        // default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
