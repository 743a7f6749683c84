package com.elnovo.cashquiz.activities;

class RetryLoadRunnable implements Runnable {
    final ResultCallback owner;

    RetryLoadRunnable(ResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.showGameResult(owner.gameId, owner.userId);
    }
}
