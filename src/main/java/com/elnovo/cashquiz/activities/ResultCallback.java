/*
 * Handles the submitWinner reply for QuizActivity using the game and user ids it was built with. A
 * successful reply queues ShowResultRunnable on the activity's handler, while a failed call reruns
 * submitEntry after 2 seconds.
 */
package com.elnovo.cashquiz.activities;

import app.models.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResultCallback implements Callback<BaseResponse> {
    final QuizActivity activity;
    final String gameId;
    final int userId;

    ResultCallback(QuizActivity activity, String gameId, int userId) {
        this.activity = activity;
        this.gameId = gameId;
        this.userId = userId;
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        // An unsuccessful HTTP reply posts nothing and is not retried.
        if (response.isSuccessful()) {
            // Result submitted — show the game result after 10 seconds
            activity.handler.postDelayed(new ShowResultRunnable(this), 10000);
        }
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        // Failure — retry submitting after 2 seconds
        activity.handler.postDelayed(activity::submitEntry, 2000);
    }
}
