package com.elnovo.cashquiz.activities;

import app.data.remote.model.BaseResponse;

import i.b_2;
import i.d_2;
import i.l;

class ResultCallback implements d_2<BaseResponse> {
    final QuizActivity activity;
    final String gameId;
    final int userId;

    ResultCallback(QuizActivity activity, String gameId, int userId) {
        this.activity = activity;
        this.gameId = gameId;
        this.userId = userId;
    }

    @Override
    public void a(b_2<BaseResponse> call, l<BaseResponse> response) {
        if (response.b()) {
            // Result submitted — show the game result after 10 seconds
            activity.handler.postDelayed(new RetryLoadRunnable(this), 10000);
        }
    }

    @Override
    public void a(b_2<BaseResponse> call, Throwable t) {
        // Failure — retry submitting
        activity.submitEntry();
    }
}
