/*
 * Shows past Cash4Life draws as a scrolling list of cards. onCreate starts a Volley request for a
 * JSON array, sets up the RecyclerView and loads a banner. Each array element becomes a Cash4life
 * object with six numbers and a draw date, collected into a shared list and handed to a new
 * RVAdapter. A loading dialog opens before the request and is closed on success, on a parse
 * failure or on a network error; the last two also show an error dialog. If the AdMob banner
 * fails, a Facebook banner is added to the container instead, and onDestroy stops the queue and
 * destroys that banner.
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
import com.fl.lotteryresults.Models.Cash4life;
import com.fl.lotteryresults.R;
import com.fl.lotteryresults.Utils.Message;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class Cash_4_lifeHitoriqueActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    RVAdapter rva;
    /**
     * Scratch reference for the element being parsed; each loop pass assigns a new object, so the
     * list never holds the same instance twice.
     */
    private Cash4life cash4life;
    AdView mAdView;
    com.facebook.ads.AdView adView;
    RequestQueue requestQueue;
    private LinearLayout adContainer;

    /**
     * Backing list shared with the adapter; each response clears it and refills it in place.
     */
    List<Cash4life> Cash4lifes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_4_life_hitorique);
        setTitle("Cash4Life - Past Results");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Cash4lifes = new ArrayList<>();

        // The request is sent before recyclerView is assigned below. Volley delivers the response
        // later on the main thread, after onCreate has returned and the view is set.
        callAPI();
        recyclerView = findViewById(R.id.rv);
        // Tells the RecyclerView that changes to its items do not change its own size.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        adContainer = findViewById(R.id.adViewLayout);
        // les codes relatifs à la bannierre
        mAdView = findViewById(R.id.adView);
        // Must come after mAdView and adContainer are assigned, because the failure fallback uses
        // both.
        showBannerAdMob();
    }
    private void showBannerAdMob()
    {
        MobileAds.initialize(this,getResources().getString(R.string.banner_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        // The listener is attached before loadAd, so a failed load always switches to the Facebook
        // banner.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                showBannerFacebook();
            }
        });
        mAdView.loadAd(adRequest);
    }
    private void showBannerFacebook(){
        // GONE removes the AdMob view from the layout, so only the Facebook banner takes up space.
        mAdView.setVisibility(View.GONE);
        // Kept in a field so onDestroy can release it. It stays null when AdMob succeeds, which is
        // why onDestroy checks it.
        adView = new com.facebook.ads.AdView(this, getString(R.string.fb_ad_banner_id), AdSize.BANNER_HEIGHT_90);
        adContainer.addView(adView);
        adView.loadAd();
    }
    private void callAPI() {
        // Every path below (success, caught exception, error listener) closes this dialog.
        Message.showLoadingDialog("Loading, Please wait...", Cash_4_lifeHitoriqueActivity.this);
        // A URL-only JsonArrayRequest issues a GET. It expects a top-level array of objects that
        // each carry string fields n1 to n6 and tirage_du.
        final JsonArrayRequest request = new JsonArrayRequest("http://lottery-api.example/loto_usa_api/Api/getAllCash_4_life", new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    // Clearing first keeps a repeated delivery from appending duplicate rows.
                    Cash4lifes.clear();
                    for (int i = 0; i < response.length(); i++) {
                        cash4life = new Cash4life();
                        // getJSONObject and getString throw when an element is not an object or a
                        // key is missing. Example: in a 3-element array where the second lacks
                        // "n6", the first entry is added, the second is never added because add
                        // comes after the setters, and control jumps to the catch without setting
                        // an adapter.
                        cash4life.setN1(response.getJSONObject(i).getString("n1"));
                        cash4life.setN2(response.getJSONObject(i).getString("n2"));
                        cash4life.setN3(response.getJSONObject(i).getString("n3"));
                        cash4life.setN4(response.getJSONObject(i).getString("n4"));
                        cash4life.setN5(response.getJSONObject(i).getString("n5"));
                        cash4life.setN6(response.getJSONObject(i).getString("n6"));
                        cash4life.setTirage_du(response.getJSONObject(i).getString("tirage_du"));

                        Cash4lifes.add(cash4life);
                    }
                    // A new adapter wraps the same list instance, and setAdapter replaces any
                    // earlier one.
                    rva = new RVAdapter(Cash4lifes);
                    recyclerView.setAdapter(rva);
                    Message.closeDialog();
                } catch (Exception ex) {
                    Message.closeDialog();
                    Message.showErrorDialog(getString(R.string.internet_error), Cash_4_lifeHitoriqueActivity.this);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Covers network and HTTP failures; nothing is retried, and the list stays empty.
                Message.closeDialog();
                Message.showErrorDialog(getString(R.string.internet_error), Cash_4_lifeHitoriqueActivity.this);
            }
        });
        // Creates a fresh queue for each call. callAPI runs once from onCreate, so each activity
        // has one queue, and onDestroy stops it.
        requestQueue = Volley.newRequestQueue(Cash_4_lifeHitoriqueActivity.this);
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
     * Inner adapter that binds one Cash4life per card. It keeps a reference to the caller's list
     * rather than a copy.
     */
    public class RVAdapter extends RecyclerView.Adapter<RVAdapter.LotoViewHolder> {

        @Override
        public LotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the item itself; passing parent
            // still lets the card's layout params resolve.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cash4life_cardview_item, parent, false);
            return new LotoViewHolder(v);
        }

        RVAdapter(List<Cash4life> Cash4lifeList) {
            this.Cash4lifeList = Cash4lifeList;
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onBindViewHolder(LotoViewHolder LotoViewHolder, int i) {
            // Position i indexes straight into the list, and the stored strings are shown as
            // received.
            LotoViewHolder.txtTirageDu.setText(Cash4lifeList.get(i).getTirage_du());
            LotoViewHolder.txtN1.setText(Cash4lifeList.get(i).getN1());
            LotoViewHolder.txtN2.setText(Cash4lifeList.get(i).getN2());
            LotoViewHolder.txtN3.setText(Cash4lifeList.get(i).getN3());
            LotoViewHolder.txtN4.setText(Cash4lifeList.get(i).getN4());
            LotoViewHolder.txtN5.setText(Cash4lifeList.get(i).getN5());
            LotoViewHolder.txtN6.setText(Cash4lifeList.get(i).getN6());

        }

        @Override
        public int getItemCount() {
            // Returns 0 before a response arrives or for an empty array, so no cards are shown.
            return Cash4lifeList.size();
        }

        /**
         * Looks up each card's text views once when the card is inflated, so binding does not
         * search the view tree again.
         */
        public class LotoViewHolder extends RecyclerView.ViewHolder {
            CardView cv;
            TextView txtTirageDu;
            TextView txtN1;
            TextView txtN2;
            TextView txtN3;
            TextView txtN4;
            TextView txtN5;
            TextView txtN6;

            LotoViewHolder(View itemView) {
                super(itemView);
                cv = itemView.findViewById(R.id.cv);
                txtTirageDu = itemView.findViewById(R.id.txt_cash4life_tirage_du);
                txtN1 = itemView.findViewById(R.id.txt_cash4life_n1);
                txtN2 = itemView.findViewById(R.id.txt_cash4life_n2);
                txtN3 = itemView.findViewById(R.id.txt_cash4life_n3);
                txtN4 = itemView.findViewById(R.id.txt_cash4life_n4);
                txtN5 = itemView.findViewById(R.id.txt_cash4life_n5);
                txtN6 = itemView.findViewById(R.id.txt_cash4life_n6);
            }
        }

        /**
         * The same instance as the activity's Cash4lifes, so clearing that list empties this one
         * too.
         */
        List<Cash4life> Cash4lifeList;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home case is the up arrow enabled in onCreate and simply finishes this screen; any
        // other item goes to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
