/*
 * Offers an extra life in exchange for watching a rewarded video ad from Google Mobile Ads.
 * onCreate starts loading the ad right away. The watch button shows the ad with a callback that
 * records in adWatched whether the reward was earned. When the ad closes, the code either claims
 * the life through ApiService.getLife or returns to the main screen. Back, the close button and a
 * successful claim all go through onBackPressed, which starts MainActivity and finishes this
 * screen.
 */
package com.elnovo.cashquiz.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.api.ApiClient;
import app.api.ApiService;
import app.models.BaseResponse;
import app.toast.ToastHelper;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.gms.ads.AdRequest;
import com.elnovo.cashquiz.R;
import com.elnovo.cashquiz.utils.Loader;
import com.elnovo.cashquiz.utils.PrefHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RewardAdActivity extends AppCompatActivity {

    private ImageView closeButton;
    private MaterialRippleLayout watchButton;
    private PrefHelper preferences;
    private Loader loadingDialog;
    private ApiService apiService;
    private com.google.android.gms.ads.rewarded.RewardedAd rewardedAd;
    /**
     * Set only by onUserEarnedReward and read when the ad closes. Closing the ad before the reward
     * leaves it false, so no claim is made.
     */
    private boolean adWatched = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        preferences = PrefHelper.getInstance(this);
        apiService = ApiClient.getRetrofit(this).create(ApiService.class);
        closeButton = findViewById(R.id.close_reward);
        watchButton = findViewById(R.id.watch_video);
        loadingDialog = new Loader(RewardAdActivity.this);
        // Loading starts just below, so the video can be ready by the time the watch button is
        // pressed.
        rewardedAd = new com.google.android.gms.ads.rewarded.RewardedAd(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Both load callbacks take no action; the watch button calls show whatever the load
        // outcome.
        com.google.android.gms.ads.rewarded.RewardedAdLoadCallback adLoadCallback = new com.google.android.gms.ads.rewarded.RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                // Ad failed to load.
            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(),
                adLoadCallback);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        watchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new callback is built on each press. It holds no state of its own and writes
                // adWatched on the activity.
                com.google.android.gms.ads.rewarded.RewardedAdCallback adCallback = new com.google.android.gms.ads.rewarded.RewardedAdCallback() {
                    @Override
                    public void onRewardedAdOpened() {
                        // Ad opened.
                    }

                    // Closing after the reward was earned triggers the server claim. Closing
                    // before it shows a warning and returns to the main screen.
                    @Override
                    public void onRewardedAdClosed() {
                        // Ad closed.
                        if(adWatched) {
                            // let's get the more life
                            claimReward();
                        } else {
                            ToastHelper.showWarning(RewardAdActivity.this, "You Donot Get Extra Life.");
                            onBackPressed();
                        }
                    }

                    // A failed show keeps the user on this screen so the button can be pressed
                    // again.
                    @Override
                    public void onRewardedAdFailedToShow(int errorCode) {
                        // Ad failed to display.
                        ToastHelper.showWarning(RewardAdActivity.this, "Video cannot play. Try Again");
                    }

                    @Override
                    public void onUserEarnedReward(com.google.android.gms.ads.rewarded.RewardItem reward) {
                        // User earned reward.
                        adWatched = true;
                    }
                };
                rewardedAd.show(RewardAdActivity.this, adCallback);
            }
        });

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(RewardAdActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * An HTTP error or a network failure only shows a message and stays on this screen.
     */
    private void claimReward(){
        // Both callbacks hide the loader first, so it does not stay up after the request ends.
        // Only a "success" status leaves the screen; any other status shows the server's message
        // as a warning.
        loadingDialog.show();
        apiService.getLife(preferences.getInt("userId", 0))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        loadingDialog.hide();
                        if(response.isSuccessful()){
                            BaseResponse baseResponse = response.body();
                            if(baseResponse.getStatus().equals("success")){
                                ToastHelper.showSuccess(RewardAdActivity.this, baseResponse.getMessage());
                                onBackPressed();
                            } else {
                                ToastHelper.showWarning(RewardAdActivity.this, baseResponse.getMessage());
                            }
                        } else {
                            ToastHelper.showWarning(RewardAdActivity.this, "No Response");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        loadingDialog.hide();
                        ToastHelper.showWarning(RewardAdActivity.this, "Network Problem");
                    }
                });
    }
}
