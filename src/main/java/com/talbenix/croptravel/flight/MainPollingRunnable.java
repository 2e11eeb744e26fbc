package com.talbenix.croptravel.flight;

class MainPollingRunnable implements Runnable {
    final MainActivity activity_;

    MainPollingRunnable(MainActivity activity) {
        this.activity_ = activity;
    }

    @Override
    public void run() {
        // Keeps moving the pager to the current page while auto scrolling is enabled
        while (true) {
            if (this.activity_.isContinue) {
                // The current index is sent before scrollToNext runs, so the pager shows that page
                // before the index moves.
                this.activity_.handler.sendEmptyMessage(this.activity_.currentIndex.get());
                this.activity_.advanceBanner();
            }
        }
    }
}
