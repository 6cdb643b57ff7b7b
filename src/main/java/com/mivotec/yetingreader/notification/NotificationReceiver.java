/*
 * Receives the StarrySky notification's favorite broadcast and forwards it as an
 * ACTION_UPDATE_FAVORITE command, with a flag that alternates per receiver instance.
 */
package com.mivotec.yetingreader.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lzx.starrysky.StarrySky;

import java.util.Objects;

public class NotificationReceiver extends BroadcastReceiver {

    boolean isFavorite = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return ;
        }

        switch (Objects.requireNonNull(intent.getAction())) {
            case "com.lzx.starrysky.favorite":
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFavorite", isFavorite);
                // The bundle carries the value before the flip: the first broadcast sends false,
                // the next true.
                isFavorite = !isFavorite;
                //发送一个暗号给 StarrySky
                StarrySky.Companion.with().sendCommand("ACTION_UPDATE_FAVORITE", bundle);
                break;
        }
    }
}
