/*
 * A Runnable that calls showGameResult on the owner's activity with the owner's gameId and userId.
 */
package com.elnovo.cashquiz.activities;

class ShowResultRunnable implements Runnable {
    final ResultCallback owner;

    ShowResultRunnable(ResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.showGameResult(owner.gameId, owner.userId);
    }
}
