/*
 * Runnable that loads SMS messages using the app's last sync time and prepends the ones not yet
 * cached to the app-wide SMS list. It sets the shared smsSyncing flag to false first and back to
 * true only after the merge and the timestamp update, so an exception thrown in between leaves the
 * flag false. Messages count as already cached only when both threadId and time match an entry
 * that was in the cache before this run.
 */
package com.talbenix.croptravel;

import com.talbenix.croptravel.model.SmsInfo;
import com.talbenix.croptravel.util.SmsUtils;

import java.util.ArrayList;

public class SmsLoadTask implements Runnable {

    final Na517CropTravelApp app;

    SmsLoadTask(Na517CropTravelApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        try {
            boolean exist;

            Na517CropTravelApp.smsSyncing = false;

            ArrayList<SmsInfo> newList = SmsUtils.loadSms(
                    Na517CropTravelApp.getInstance(), Na517CropTravelApp.lastSmsSyncTime);

            ArrayList<SmsInfo> addList = new ArrayList<SmsInfo>();

            int oldSize = Na517CropTravelApp.smsList.size();

            // When the cache is empty, every loaded message is taken as new and the nested
            // comparison is skipped.
            if (newList == null || newList.size() == 0 || oldSize == 0) {
                // 第一次加载
                addList.addAll(newList);
            } else {
                int newSize = newList.size();
                // Each new message is compared against only the oldSize entries captured before
                // this run, so the cost is newSize times oldSize comparisons.
                for (int i = 0; i < newSize; i++) {
                    SmsInfo newSms = newList.get(i);
                    exist = false;
                    for (int j = 0; j < oldSize; j++) {
                        SmsInfo oldSms = Na517CropTravelApp.smsList.get(j);
                        // Matching is by threadId and time against the old cache only. Two new
                        // messages from the same unseen thread are both added.
                        if (oldSms.threadId.equals(newSms.threadId) && oldSms.time.equals(newSms.time)) {
                            exist = true;
                            break;
                        }
                    }
                    if (!exist) {
                        addList.add(newSms);
                    }
                }
            }

            if (addList.size() > 0) {
                // Inserting at index 0 puts this run's messages ahead of the older cache, in the
                // order loadSms returned them.
                Na517CropTravelApp.smsList.addAll(0, addList);
            }

            // The timestamp advances only after a successful merge and is what the next run passes
            // to loadSms.
            Na517CropTravelApp.lastSmsSyncTime = System.currentTimeMillis();
            
            Na517CropTravelApp.smsSyncing = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
