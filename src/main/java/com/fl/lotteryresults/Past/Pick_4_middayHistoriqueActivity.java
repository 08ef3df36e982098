/*
 * Lists past midday Pick 4 draws as cards, with a banner ad below them. callAPI is started from
 * onCreate before the RecyclerView is set up and fetches a JSON array whose objects become Pick_4
 * entries in Pick_4s. RVAdapter then renders that list, one card per draw. The AdMob banner is
 * loaded on create and again on every resume, falling back to a Facebook banner when a load fails.
 * onDestroy stops the request queue and frees the Facebook view.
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
import com.fl.lotteryresults.Models.Pick_4;
import com.fl.lotteryresults.R;
import com.fl.lotteryresults.Utils.Message;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class Pick_4_middayHistoriqueActivity extends AppCompatActivity {

    private LinearLayout adContainer;
    /**
     * Loop scratch: each parsed row is written here before being added, so it ends up holding only
     * the last draw.
     */
    private Pick_4 pick_4;

    /**
     * Shared between the listener that fills it and the adapter, which keeps this exact list
     * object.
     */
    List<Pick_4> Pick_4s;
    RecyclerView recyclerView;
    RVAdapter rva;
    AdView mAdView;
    com.facebook.ads.AdView adView;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_4_midday_historique);
        setTitle("Pick 4 Midday - Past Results");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Pick_4s = new ArrayList<>();
        // The call returns once the request is queued. Volley runs the listener later on the main
        // thread, after findViewById below has assigned recyclerView.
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
        // This runs again after onCreate, so the first start issues two AdMob loads and each later
        // resume issues one.
        showBannerAdMob();
    }

    private void showBannerAdMob(){

        MobileAds.initialize(this, getResources().getString(R.string.banner_ad_unit_id));

        final AdRequest mAdRequest = new AdRequest.Builder().build();

        // The error code is ignored: every failed load triggers the Facebook fallback, and mAdView
        // stays hidden from then on.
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

    /**
     * One loading dialog per call; both listeners close it before they finish, whether rows were
     * parsed or not.
     */
    private void callAPI() {
        Message.showLoadingDialog("Loading, Please wait...",this);
        // JsonArrayRequest with a URL alone issues a GET; a body that is not a JSON array counts
        // as a failure and reaches onErrorResponse.
        JsonArrayRequest request = new JsonArrayRequest("http://lottery-api.example/loto_usa_api/Api/getAllFlorida_pick_4_midday",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            Pick_4s.clear();
                            for (int i = 0; i < response.length(); i++) {
                                pick_4 = new Pick_4();
                                // A missing key makes getString throw. With four objects where the
                                // third lacks "n2", two draws stay in the list, but no adapter is
                                // set and the error dialog appears. Numeric values are coerced, so
                                // 5 becomes "5".
                                pick_4.setN1(response.getJSONObject(i).getString("n1"));
                                pick_4.setN2(response.getJSONObject(i).getString("n2"));
                                pick_4.setN3(response.getJSONObject(i).getString("n3"));
                                pick_4.setN4(response.getJSONObject(i).getString("n4"));
                                pick_4.setTirage_du(response.getJSONObject(i).getString("tirage_du"));
                                Pick_4s.add(pick_4);
                            }
                            // A fresh adapter wraps the list on every success. A response of five
                            // objects yields getItemCount 5, while an empty array leaves the list
                            // empty and shows no cards.
                            rva = new RVAdapter(Pick_4s);
                            recyclerView.setAdapter(rva);
                            Message.closeDialog();
                        } catch (Exception ex) {
                            Message.closeDialog();
                            Message.showErrorDialog(getString(R.string.internet_error), Pick_4_middayHistoriqueActivity.this);
                        }

                    }
                }, new Response.ErrorListener() {

            @Override

            public void onErrorResponse(VolleyError error) {
                Message.closeDialog();
                Message.showErrorDialog(getString(R.string.internet_error), Pick_4_middayHistoriqueActivity.this);
            }
        });

        // The queue is created per request and stored so onDestroy can stop it; onDestroy relies
        // on this having run in onCreate.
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


        List<Pick_4> Pick_4List;

        RVAdapter(List<Pick_4> Pick_4List) {
            this.Pick_4List = Pick_4List;
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public LotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflating against the parent without attaching gives the card correct layout params
            // and leaves adding it to the RecyclerView.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pick_4_cardview_item, viewGroup, false);
            return new LotoViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final LotoViewHolder LotoViewHolder, int i) {
            // Binding reads the list by position, so the cards keep the response order.
            LotoViewHolder.txtTirageDu.setText(Pick_4List.get(i).getTirage_du());
            LotoViewHolder.txtN1.setText(Pick_4List.get(i).getN1());
            LotoViewHolder.txtN2.setText(Pick_4List.get(i).getN2());
            LotoViewHolder.txtN3.setText(Pick_4List.get(i).getN3());
            LotoViewHolder.txtN4.setText(Pick_4List.get(i).getN4());
        }

        @Override
        public int getItemCount() {
            return Pick_4List.size();
        }

        public class LotoViewHolder extends RecyclerView.ViewHolder {
            CardView cv;
            TextView txtTirageDu, txtN1, txtN2, txtN3, txtN4;

            LotoViewHolder(View itemView) {
                super(itemView);
                cv = itemView.findViewById(R.id.cv);
                txtTirageDu = itemView.findViewById(R.id.txt_pick_4_tirage_du);
                txtN1 = itemView.findViewById(R.id.txt_pick_4_n1);
                txtN2 = itemView.findViewById(R.id.txt_pick_4_n2);
                txtN3 = itemView.findViewById(R.id.txt_pick_4_n3);
                txtN4 = itemView.findViewById(R.id.txt_pick_4_n4);
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow turned on in onCreate simply finishes this activity.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
