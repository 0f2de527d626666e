/*
 * Turns incoming push messages into system notifications that open MainMenuActivity.
 * onMessageReceived takes the title and body from the notification payload, or else from a JSON
 * "data" object in the data payload, which also supplies an image URL. It drops messages without a
 * title and filters verse-of-the-day messages against the user's preferences. It then stores
 * notificationManager in a field before createNotificationChannel reads it, clears any earlier
 * verse notification, and posts a notification whose large icon and optional big picture come from
 * downloadBitmap. A failure before posting is caught and logged, so that message yields no
 * notification.
 */
package com.melvetia.twibibleofflineaudio.utils.notifications;

import android.support.v4.app.NotificationCompat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.melvetia.twibibleofflineaudio.MainMenuActivity;
import com.melvetia.twibibleofflineaudio.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Set in onMessageReceived before createNotificationChannel runs, so the channel is only
     * registered once this holds the system notification service.
     */
    private NotificationManager notificationManager;
    /**
     * Per-message flag, reset at the start of each onMessageReceived call; it picks the
     * notification ID and adds the fromNoti extra.
     */
    private boolean isVerseOfDay;
    SharedPreferences preferences;

    private void createNotificationChannel() {

        // Define the notification channel and its ID

        String NOTIFICATION_CHANNEL_ID = "admin_channel";

        // Create the notification channel object with the unique ID and a name for the channel
        String name = getString(R.string.notifications_admin_channel_name);
        String description = getString(R.string.notifications_admin_channel_description);

        // IMPORTANCE_LOW, the ID "admin_channel" and the builder's channel ID below must match, or
        // the notification is posted to a channel that was never created.
        NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
        notificationChannel.setDescription(description);
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.RED);
        notificationChannel.enableVibration(true);

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_ALARM).build();

        notificationChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), audioAttributes);

        // Add the notification channel to the notification manager
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(notificationChannel);
        }

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        try {

            // Reset first, because the service instance and its fields persist between messages.
            isVerseOfDay = false;
            String messageBody = null, messageTitle = null, imageUrl = null;
            // A notification payload takes priority, and when it is present the data payload is
            // not read.
            if (remoteMessage.getNotification() != null) {
                messageTitle = remoteMessage.getNotification().getTitle();
                messageBody = remoteMessage.getNotification().getBody();
            } else if (remoteMessage.getData().size() > 0) {
                try {
                    // The data map's string form is parsed as JSON, and its nested "data" object
                    // must hold title, message and image. getString throws on a missing key, and
                    // the keys are read in that order, so a missing "image" leaves the title and
                    // body set with imageUrl null, while a missing "title" leaves all three null.
                    JSONObject dataObj = new JSONObject(remoteMessage.getData().toString()).getJSONObject("data");
                    messageTitle = dataObj.getString("title");
                    messageBody = dataObj.getString("message");
                    imageUrl = dataObj.getString("image");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (remoteMessage.getNotification() == null && remoteMessage.getData().size() == 0)
                return;
            // Covers payloads whose JSON failed to parse before the title was read: without a
            // title nothing is shown.
            if (messageTitle == null)
                return;
            // A notification with a title and no body is shown with empty text.
            if (messageBody == null)
                messageBody = "";

            preferences = PreferenceManager.getDefaultSharedPreferences(this);

            // Matching is case-insensitive. For example, "Your morning verse" counts because it
            // contains both "your" and "verse", while "Morning word" does not.
            if (messageTitle.toLowerCase().contains("verse of the day") || (messageTitle.toLowerCase().contains("your") && messageTitle.toLowerCase().contains("verse"))) {
                isVerseOfDay = true;
            }

            if (isVerseOfDay) {

                // Verse messages are dropped below Android O and when prefEnableVOD is off; that
                // preference defaults to on.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !preferences.getBoolean("prefEnableVOD", true))
                    return;

                // The setting is stored as a string and defaults to "0". A non-numeric value
                // throws NumberFormatException, which the outer catch logs, so no notification
                // appears.
                int verseTiming = Integer.parseInt(preferences.getString("prefVerseDuration", "0"));

                // Timing 1 keeps only morning messages, 2 only afternoon and 3 only evening, while
                // 0 filters none. For example, timing 1 with "Your afternoon verse" returns here.
                // After that, each greeting's own toggle can still suppress it.
                if (messageTitle.toLowerCase().contains("morning") && (verseTiming == 2 || verseTiming == 3))
                    return;
                else if (messageTitle.toLowerCase().contains("afternoon") && (verseTiming == 1 || verseTiming == 3))
                    return;
                else if (messageTitle.toLowerCase().contains("evening") && (verseTiming == 1 || verseTiming == 2))
                    return;
                else if (messageTitle.toLowerCase().contains("morning") && !preferences.getBoolean("prefMornGrt", true))
                    return;
                else if (messageTitle.toLowerCase().contains("afternoon") && !preferences.getBoolean("prefNoonGrt", true))
                    return;
                else if (messageTitle.toLowerCase().contains("evening") && !preferences.getBoolean("prefEvenGrt", true))
                    return;
                // With any specific timing chosen, the title is replaced by a fixed
                // verse-of-the-day title.
                if (verseTiming != 0)
                    messageTitle = "ɛndɛ Asɛm pa (Verse of the day)";

            }

            // CLEAR_TOP brings an existing MainMenuActivity forward and removes activities above
            // it rather than stacking another copy.
            Intent intent = new Intent(this, MainMenuActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // The body's marker characters decide the extras: a "#" passes the body and title as
            // info, while otherwise a "*" only flags an update with an empty value.
            if (messageBody.contains("#")) {
                intent.putExtra("info", messageBody);
                intent.putExtra("infoTitle", messageTitle);
            } else if (messageBody.contains("*")) {
                intent.putExtra("isUpdate", "");
            }

            if (isVerseOfDay)
                intent.putExtra("fromNoti", "");

            // Create the Intent for the notification
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */,
                    intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            // Verse notifications always use ID 1, so a new one replaces the previous one, and all
            // other messages share ID 0.
            int notificationId = (isVerseOfDay) ? 1 : 0;

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

            // This is to get rid of any previous VOD notification
            try {
                // ID 1 is cancelled before every post, including non-verse messages, so at most
                // one verse notification stays visible.
                notificationManager.cancel(1);
            } catch (Exception ignore) {
            }

            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // If the device is running Android 8 or better, then create the notification channel
                createNotificationChannel();
            }

            // Build the notification that will be shown on the screen
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "admin_channel");

            // Only a downloaded image is used for the big picture style
            Bitmap bitmap = null;
            Bitmap launcherIcon;
            // The large icon is the downloaded image when one decodes, and the launcher icon in
            // every other case.
            if (imageUrl != null) {
                bitmap = downloadBitmap(imageUrl);
                if (bitmap != null) {
                    notificationBuilder.setLargeIcon(bitmap);
                } else {
                    launcherIcon = BitmapFactory.decodeResource(this.getResources(),
                            R.mipmap.ic_launcher);
                    notificationBuilder.setLargeIcon(launcherIcon);
                }
            } else {
                launcherIcon = BitmapFactory.decodeResource(this.getResources(),
                        R.mipmap.ic_launcher);
                notificationBuilder.setLargeIcon(launcherIcon);
            }
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);

            notificationBuilder.setContentTitle(messageTitle);
            // The expanded big-picture view is used only when the body contains "_" and an image
            // was actually downloaded; the body doubles as its summary text.
            if (messageBody.contains("_") && bitmap != null)
            {
                NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
                style.setSummaryText(messageBody);
                style.bigPicture(bitmap);
                notificationBuilder.setStyle(style);
            }
            notificationBuilder.setContentText(messageBody);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setSound(defaultSoundUri);
            notificationBuilder.setContentIntent(pendingIntent);

            // Send the notification to the user
            notificationManager.notify(notificationId, /* ID of notification */
                    notificationBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches and decodes an image over HTTP on the calling thread. Any failure, including a
     * non-HTTP URL failing the cast or data BitmapFactory cannot decode, gives null.
     */
    public Bitmap downloadBitmap(String imageUrl) {
        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        try {
            URL url = new URL(imageUrl);

            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            inputStream = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both the stream and the connection are released in finally, whether decoding
            // succeeded or threw.
            try {
                if (inputStream != null)
                    inputStream.close();
            } catch (Exception ignore) {
            }
            if (connection != null)
                connection.disconnect();
        }
        return bitmap;
    }

}
