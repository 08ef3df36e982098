/*
 * Lists past evening Pick 5 draws, with five numbers and a tirage_du value on each card and a
 * banner ad beneath. onCreate queues callAPI's request and then configures the RecyclerView. On
 * the main thread, the response listener turns each JSON object into a Pick_5 in Pick_5s and
 * attaches a new RVAdapter over that list. The AdMob banner loads on create and on each resume,
 * and a failed load replaces it with a Facebook banner. onDestroy stops the request queue and
 * releases the Facebook banner.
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
import com.fl.lotteryresults.Models.Pick_5;
import com.fl.lotteryresults.R;
import com.fl.lotteryresults.Utils.Message;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class Pick_5_eveningHistoriqueActivity extends AppCompatActivity {

    private LinearLayout adContainer;
    /**
     * Holds each row while it is built; once the loop ends, it is left pointing at the last draw.
     */
    private Pick_5 pick_5;

    /**
     * The listener fills this list and the adapter reads the same object, not a copy, so both see
     * one set of rows.
     */
    List<Pick_5> Pick_5s;
    RecyclerView recyclerView;
    RVAdapter rva;
    AdView mAdView;
    com.facebook.ads.AdView adView;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_5_evening_historique);
        setTitle("Pick 5 Evening - Past Results");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Pick_5s = new ArrayList<>();
        // Queuing returns at once, and the listener only runs on the main thread after onCreate
        // completes, by which point recyclerView has been assigned.
        callAPI();
        recyclerView = findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);

        // for facebook banner
        adContainer = findViewById(R.id.adViewLayout);

        // for admob
        mAdView = findViewById(R.id.adView);
        showBannerAdMob();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Since onResume always follows onCreate, the banner request is sent twice on a fresh
        // start.
        showBannerAdMob();
    }

    private void showBannerAdMob(){

        MobileAds.initialize(this, getResources().getString(R.string.banner_ad_unit_id));

        final AdRequest mAdRequest = new AdRequest.Builder().build();

        // The listener is replaced on each call. Any load failure, regardless of code, hides
        // mAdView for good and shows the Facebook banner.
        mAdView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int error) {
                showBannerFacebook();
            }
        });

        mAdView.loadAd(mAdRequest);

    }

    /**
     * Hides the AdMob view and shows one Facebook banner in its place. The first call adds
     * it to adContainer, later calls load it again.
     */
    private void showBannerFacebook(){
        mAdView.setVisibility(View.GONE);

        if (adView == null) {
            adView = new com.facebook.ads.AdView(this, this.getString(R.string.fb_ad_banner_id), AdSize.BANNER_HEIGHT_90);
            adContainer.addView(adView);
        }
        adView.loadAd();
    }
    private void callAPI() {
        // The dialog shown here is closed on success, on a parse failure and on a network failure
        // alike.
        Message.showLoadingDialog("Loading, Please wait...",this);
        // A URL-only JsonArrayRequest is a GET whose body must parse as a JSON array; otherwise
        // Volley calls the error listener.
        JsonArrayRequest request = new JsonArrayRequest("http://lottery-api.example/loto_usa_api/Api/getAllFlorida_pick_5_evening",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            Pick_5s.clear();
                            for (int i = 0; i < response.length(); i++) {
                                pick_5 = new Pick_5();
                                // Each of the six getString calls throws if its key is absent.
                                // With two objects where the first lacks "n5", the list stays
                                // empty, no adapter is attached, and the error dialog appears.
                                // Numbers are coerced to text, so 9 is stored as "9".
                                pick_5.setN1(response.getJSONObject(i).getString("n1"));
                                pick_5.setN2(response.getJSONObject(i).getString("n2"));
                                pick_5.setN3(response.getJSONObject(i).getString("n3"));
                                pick_5.setN4(response.getJSONObject(i).getString("n4"));
                                pick_5.setN5(response.getJSONObject(i).getString("n5"));
                                pick_5.setTirage_du(response.getJSONObject(i).getString("tirage_du"));
                                Pick_5s.add(pick_5);
                            }
                            // Each success wraps the list in a new adapter. Four objects give four
                            // cards and getItemCount 4, and an empty array just shows nothing.
                            rva = new RVAdapter(Pick_5s);
                            recyclerView.setAdapter(rva);
                            Message.closeDialog();
                        } catch (Exception ex) {
                            // A failure here shows the same internet error message used for
                            // network failures.
                            Message.closeDialog();
                            Message.showErrorDialog(getString(R.string.internet_error), Pick_5_eveningHistoriqueActivity.this);
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Message.closeDialog();
                Message.showErrorDialog(getString(R.string.internet_error), Pick_5_eveningHistoriqueActivity.this);
            }
        });

        // Created for this one request and kept so onDestroy can stop it; onDestroy expects
        // callAPI to have run already.
        requestQueue = Volley.newRequestQueue(this);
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

    public class RVAdapter extends RecyclerView.Adapter<RVAdapter.LotoViewHolder> {


        List<Pick_5> Pick_5List;

        RVAdapter(List<Pick_5> Pick_5List) {
            this.Pick_5List = Pick_5List;
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public LotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // The card uses the parent for its layout params but is not attached here, since the
            // RecyclerView adds it itself.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pick_5_cardview_item, viewGroup, false);
            return new LotoViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final LotoViewHolder LotoViewHolder, int i) {
            // Position i maps straight to the list index, so the cards follow the array order from
            // the response.
            LotoViewHolder.txtTirageDu.setText(Pick_5List.get(i).getTirage_du());
            LotoViewHolder.txtN1.setText(Pick_5List.get(i).getN1());
            LotoViewHolder.txtN2.setText(Pick_5List.get(i).getN2());
            LotoViewHolder.txtN3.setText(Pick_5List.get(i).getN3());
            LotoViewHolder.txtN4.setText(Pick_5List.get(i).getN4());
            LotoViewHolder.txtN5.setText(Pick_5List.get(i).getN5());
        }

        @Override
        public int getItemCount() {
            return Pick_5List.size();
        }

        public class LotoViewHolder extends RecyclerView.ViewHolder {
            CardView cv;
            /**
             * These views are looked up once per created card, so onBindViewHolder only sets their
             * text.
             */
            TextView txtTirageDu, txtN1, txtN2, txtN3, txtN4, txtN5;

            LotoViewHolder(View itemView) {
                super(itemView);
                cv = itemView.findViewById(R.id.cv);
                txtTirageDu = itemView.findViewById(R.id.txt_pick_5_tirage_du);
                txtN1 = itemView.findViewById(R.id.txt_pick_5_n1);
                txtN2 = itemView.findViewById(R.id.txt_pick_5_n2);
                txtN3 = itemView.findViewById(R.id.txt_pick_5_n3);
                txtN4 = itemView.findViewById(R.id.txt_pick_5_n4);
                txtN5 = itemView.findViewById(R.id.txt_pick_5_n5);
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow enabled in onCreate finishes the activity.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
