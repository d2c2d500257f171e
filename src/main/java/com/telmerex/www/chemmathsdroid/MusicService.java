/*
 * Plays radio stations and media tracks through a single MediaPlayer inside a foreground service,
 * whose one notification (id 1) also serves as the status display. Clients bind through
 * LocalBinder, hand over a list of station ids with setPlaylist, and call loadStation, playNext or
 * playPrevious. loadStation reads the station row from the database and calls playStation, which
 * obtains audio focus and passes the source to startPlayback, which prepares it asynchronously.
 * onPrepared starts playback, sets state 1, clears the retry counters and saves the current title
 * and URL. Every path records progress in playerState through setState, and onStartCommand must
 * run before any notification can be shown.
 */
package com.telmerex.www.chemmathsdroid;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;
import android.widget.MediaController;

import androidx.core.app.NotificationCompat;

import com.telmerex.chemmathsdroid.chemmathsdroidfree.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import app.lantalor.ChemicalDatabase;

public class MusicService extends Service implements
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener, MediaController.MediaPlayerControl {

    /**
     * Fetches a playlist file off the calling thread. It ignores its parameters and reads the
     * outer playlistUrl, so startPlayback must set that field before execute and then waits for
     * the result with get().
     */
    private class PlaylistFetchTask extends AsyncTask {

        /* reads the first line of the playlist file */
        private String fetchPlaylist(String... urls) {
            // The result is the file's first line, or the literal "error" when the URL cannot be
            // opened or read; startPlayback tests for that word.
            String result = "error";
            try {
                URL url = new URL(MusicService.this.playlistUrl);
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(url.openStream()));
                result = in.readLine();
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }


        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The cast works because startPlayback passes a String[] that becomes the varargs
            // array itself; its contents are not used.
            return fetchPlaylist((String[]) params);
        }
    }

    /**
     * Lets in-process clients that bind to the service call its public methods directly on the
     * returned instance.
     */
    public class LocalBinder extends Binder {
        MusicService getService() {
            return MusicService.this;
        }
    }


    /**
     * The only player. stop, onUnbind, onDestroy and the failure paths release it and set it to
     * null, so methods either check for null or rebuild it with initPlayer.
     */
    private MediaPlayer mediaPlayer;



    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
    private AudioManager audioManager;
    private Intent contentIntent;
    /**
     * onStartCommand creates one of these two builders, chosen by SDK level; showNotification uses
     * notificationBuilder when it is set and compatBuilder otherwise.
     */
    private Notification.Builder notificationBuilder;
    private NotificationCompat.Builder compatBuilder;
    /**
     * -99 means onStartCommand has not run yet; the notifications in startPlayback, stop and
     * pausePlayer are skipped while it still holds that value.
     */
    private int requestCode = -99;
    private String notificationText = "Waiting ... ";


    private Integer maxVolume;
    private Integer currentVolume;
    /**
     * Set true by state 1 and false by state 0; the other states leave it as it was.
     */
    private Boolean stateFlag = false;
    /**
     * Decides in onCompletion whether the next playlist entry starts. setPlaylist sets it, and
     * loadSettings overwrites it from the settings table on every startPlayback.
     */
    private Boolean contPlay = false;
    private String currentUrl = "";
    private String currentTitle = "";
    /**
     * Stays -1 until onPrepared stores the prepared player's duration; playStation resets it for
     * each new source.
     */
    private int trackDuration = -1;
    private int stationId;
    private String favorite = "";
    private String device = "";
    private String year = "";
    private String duration = "";
    private String album = "";
    private String artist = "";
    private Boolean hasVideo = false;

    /**
     * Station ids as strings, indexed by playlistPos and looked up one at a time by loadStation.
     */
    private ArrayList playlist;
    private Random random;

    private int direction;
    private int playlistPos = 0;
    private String lowerUrl = "";
    /**
     * Holds the .m3u URL while PlaylistFetchTask reads it, then the first line that the task
     * returned.
     */
    private String playlistUrl = "";
    private int playerState = 0;
    //0 stop mode, 1 play mode, 2 pause, 3 paused on audio focus loss, 4 connecting/next play, 5 error
    private ChemicalDatabase dbHelper;
    private String settingSelection = "";
    /**
     * One-element argument array for the "settingname = ? " selection, refilled before each update
     * in onPrepared.
     */
    private String[] settingArgs = new String[1];

    /**
     * Set once focus is asked for in playStation and cleared when releaseAudioFocus gives it up,
     * so the next playStation asks again.
     */
    Boolean audioFocusGranted = false;

    private int maxRetries = 5; //prevent recursive loop
    /**
     * Counts startPlayback calls since the last successful prepare, and only onPrepared resets it.
     * It is raised before the retry check, so with maxRetries 5, failed attempts 1 to 5 each retry
     * and the sixth consecutive failure stops.
     */
    private int attemptCount = 0;
    /**
     * prevAttempts and nextAttempts bound the recursive retries in playPrevious and playNext the
     * same way; each retry moves one more entry along the playlist.
     */
    private int prevAttempts = 0;
    private int nextAttempts = 0;

    private WifiManager.WifiLock wifiLock;
    private final IBinder binder = new MusicService.LocalBinder();
    /**
     * Tracks focus obtained by the pre-Android O request in requestFocus; releaseAudioFocus clears
     * it when abandoning focus succeeds.
     */
    private boolean audioFocusHeld = false;
    private boolean randomPlay = false;


    public MusicService() {
    }

    /**
     * With continuous play on, the finished player is reset and the next entry is loaded, and the
     * state becomes 4 (connecting) until onPrepared sets 1. Otherwise the service drops to stop
     * mode. Any exception, including one from playNext, is swallowed and no notification is shown.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        try {
            String msg = "";
            if (contPlay && mp.getCurrentPosition() > -1) {
                mp.reset();

                playNext();
                setState(4); //next play
                msg = "Next Track/Station..connecting ...";
            } else {
                setState(0);
                msg= "End of Play..";
            }

            showNotification(msg);
        } catch (Exception e){}

    }

    @Override
    public void onCreate() {
        super.onCreate();
        direction = 0;
        random = new Random();
        // The player is created and configured here so it exists before any client call; after a
        // release, initPlayer builds a new one.
        mediaPlayer = new MediaPlayer();

        initPlayer();

        dbHelper = new ChemicalDatabase(this);

        // Only the pre-Android O focus request in requestFocus uses this listener; the newer
        // request installs its own lambda, which calls handleFocusChangeAlt.
        audioFocusListener = (focusChange) -> {
                handleFocusChange(focusChange);
        };



    }

    @Override
    public void onDestroy() {
        try {
            // Removes the foreground notification before releasing the player and the Wi-Fi lock.
            stopForeground(true);
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }

            if (wifiLock != null) {
                wifiLock.release();
            }

            stopSelf();
        } catch (Exception e) {

        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {

            String NOTIFICATION_CHANNEL_ID = "MusicService";
            CharSequence appName = getString(R.string.app_name);

            // A time-based value gives each start its own PendingIntent request code and moves
            // requestCode off -99, which enables the guarded notifications.
            requestCode = (int) System.currentTimeMillis();

            PendingIntent pendingIntent;
            contentIntent = new Intent(this
                    .getApplicationContext(), ChemMathsAD.class);
            // With SINGLE_TOP, tapping the notification reuses the activity when it is already on
            // top instead of stacking a new copy.
            contentIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // From Android 12 (S) a PendingIntent must declare its mutability; the older branch
            // also cancels any earlier PendingIntent with the same request code before creating
            // this one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {


                pendingIntent = PendingIntent.getActivity(this,
                        requestCode, contentIntent,
                        PendingIntent.FLAG_IMMUTABLE);

            } else {
                pendingIntent = PendingIntent.getActivity(this,
                        requestCode, contentIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            }

            // Android O and later need a notification channel; creating it again with the same id
            // on each start is permitted and still leaves a single channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelName = getString(R.string.app_name);
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(notificationChannel);

                compatBuilder = new NotificationCompat.Builder(this,
                        NOTIFICATION_CHANNEL_ID)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.ic_icon)
                        .setOngoing(true)
                        .setOngoing(false)
                        .setContentTitle(appName)
                        .setOnlyAlertOnce(true)
                        .setContentText(notificationText);

                Notification notification = compatBuilder.build();
                // Id 1 is shared with showNotification, so every later status message replaces
                // this one notification.
                startForeground(1, notification);

            } else {

                notificationBuilder = new Notification.Builder(this);
                notificationBuilder.setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.ic_icon)
                        .setOngoing(true)
                        .setOngoing(false)
                        .setContentTitle(appName)
                        .setOnlyAlertOnce(true)
                        .setContentText(notificationText);

                Notification notification = notificationBuilder.build();
                startForeground(1, notification);

            }

            // The notification just built still shows the previous text; notificationText takes
            // the current title only afterwards.
            notificationText = currentTitle;


        } catch (Exception e) {

        }
        // START_NOT_STICKY keeps the system from re-creating the service after it is killed.
        return START_NOT_STICKY;
    }

    /**
     * Releases the player when clients unbind. Returning true asks the system to call onRebind on
     * a later bind; false is returned only if releasing throws.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public int getCurrentPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        } else {
            return 0;
        }
    }

    /**
     * Only states 1 and 2 (playing, paused) query the player, since in the other states it may not
     * be prepared. The result is 0 otherwise or on error.
     */
    @Override
    public int getDuration() {
        int result = 0;
        try {
            if (mediaPlayer != null) {
                if (getPlayerState() == 1 || getPlayerState() == 2) {
                    result = mediaPlayer.getDuration();
                }
            }

        } catch (Exception e){

        }
        return result;
    }

    @Override
    public boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        } else {
            return false;
        }
    }

    /**
     * Resumes without touching playerState; only onPrepared and the two focus handlers set state
     * 1.
     */
    @Override
    public void start() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        pausePlayer();
    }

    /**
     * Seeks only when getDuration reports more than 0. That needs state 1 or 2 and excludes
     * sources whose length is unknown; other calls are ignored.
     */
    @Override
    public void seekTo(int pos) {

        try{
            if (mediaPlayer != null) {
                getCurrentPosition();
                if(getDuration()>0) {
                    if (getPlayerState() == 1 || getPlayerState() == 2) {
                        mediaPlayer.seekTo(pos);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Fixed answers: no buffering progress is reported, and pause and seeking are always offered
     * to the controller.
     */
    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        if (mediaPlayer != null) {
            return mediaPlayer.getAudioSessionId();
        } else {
            return 0;
        }
    }

    /**
     * Only values 0 to 5 change playerState; any other value leaves it as it was. stateFlag
     * changes only for 0 and 1.
     */
    private void setState(int state) {
        try {

            switch (state) { //playMode
                case 0: //stop mode
                    playerState = 0;
                    stateFlag = false;
                    break;
                case 1:  // Play Mode
                    playerState = 1;
                    stateFlag = true;
                    break;
                case 2: // Pause Mode
                    playerState = 2;
                    break;

                case 3: //paused on audio focus loss
                    playerState = 3;
                    break;

                case 4: //connecting/next play
                    playerState = 4;
                    break;

                case 5: //Error Mode
                    playerState = 5;
                    break;
            }

        } catch (Exception e) {

        }

    }


    private void initPlayer() {
        // Rebuilds the player after a release; an existing player is only reconfigured.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        // A partial wake lock keeps the CPU running while the player plays with the screen off.
        mediaPlayer.setWakeMode(getApplicationContext(),
                PowerManager.PARTIAL_WAKE_LOCK);


        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        // Both volumes are read once here from the music stream.
        currentVolume = audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);
        maxVolume = audioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);


        // This service handles every player callback, so onPrepared, onCompletion, onError and
        // onInfo run for whichever player initPlayer configured.
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);

        mediaPlayer.setLooping(true);

    }


    /**
     * Focus handler for the pre-Android O request. Both transient losses pause and mark state 3,
     * so a later gain resumes in place; a permanent loss stops, which releases the player and
     * gives up focus.
     */
    private void handleFocusChange(int focusChange) {

        String msg;

        try {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            pausePlayer();
                            setState(3);
                        }

                        msg = "Audio focus loss.Player paused to resume..";
                        showNotification(msg);

                    }
                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            pausePlayer();
                            setState(3);
                        }

                        msg = "Audio focus loss.Player paused to resume..";
                        showNotification(msg);

                    }
                    break;
                // stop is called only while the player is playing, but state 0 is set regardless.
                case AudioManager.AUDIOFOCUS_LOSS:
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            stop();
                        }

                        msg = "Audio focus loss.Player Stopped";
                        showNotification(msg);

                        setState(0);
                    }
                    break;
                // On regaining focus, a track paused by a transient loss resumes where it stopped;
                // a stopped player is restarted from the last URL and marked connecting until
                // onPrepared sets 1.
                case AudioManager.AUDIOFOCUS_GAIN:

                    // After a release the player is only rebuilt here, not started, so the state
                    // set below becomes 4.
                    if (mediaPlayer == null) {
                        initPlayer();
                    } else if (playerState == 3) {
                        mediaPlayer.start();
                        showNotification(currentTitle);
                    } else if (!mediaPlayer.isPlaying()){
                        startPlayback(currentUrl);
                    }


                    // The state is 1 only if the player is already running; a restart through
                    // startPlayback stays at 4 until onPrepared runs.
                    setState(mediaPlayer.isPlaying() ? 1 : 4);
                    // Restores full volume on both channels.
                    mediaPlayer.setVolume(1.0f, 1.0f);
                    break;
                default:
                    //do nothing;
            }
        } catch (Exception ex){
            Log.e("MUSIC SERVICE", "Error setting data source", ex);
        }
    }

    /**
     * Focus handler installed by the Android O and later request in playStation. It matches
     * handleFocusChange except for the loss message and the missing volume reset on gain, and it
     * has no try/catch, so an exception propagates out of the listener.
     */
    private void handleFocusChangeAlt(int focusChange) {


        String msg;

        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        pausePlayer();
                        setState(3);
                    }

                    msg = "Audio focus loss.Player paused to resume..";
                    showNotification(msg);

                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        pausePlayer();
                        setState(3);
                    }

                    msg = "Audio focus loss.Player paused to resume..";
                    showNotification(msg);

                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        stop();
                    }

                    msg = "reconnecting...Audio focus loss....";
                    showNotification(msg);

                    setState(0);
                }
                break;
            case AudioManager.AUDIOFOCUS_GAIN:

                if (mediaPlayer == null) {
                    initPlayer();
                } else if (playerState == 3) {
                    mediaPlayer.start();
                    showNotification(currentTitle);
                } else if (!mediaPlayer.isPlaying()) {
                    startPlayback(currentUrl);
                }

                setState(mediaPlayer.isPlaying() ? 1 : 4);
                break;
            default:
                //do nothing;
        }


    }

    /**
     * Stores the message in notificationText and reposts notification 1 with it through
     * startForeground. Before onStartCommand has built a builder, compatBuilder is null and the
     * exception is swallowed, so only notificationText changes.
     */
    private void showNotification(String msg) {
        try {


            Notification notification;

            notificationText = msg;

            if (notificationBuilder != null) {

                notificationBuilder.setContentText(notificationText);
                notification = notificationBuilder.build();

            } else {
                compatBuilder.setContentText(msg);
                notification = compatBuilder.build();
            }

            startForeground(1, notification);

        } catch (Exception e) {

        }

    }

    /**
     * Reused by onPrepared for both settings updates and cleared after the first, so the second
     * update carries only the URL.
     */
    private ContentValues settingValues = new ContentValues();

    /**
     * Prepares state for a new source and asks for focus before starting it. Returns "All OK" or a
     * message starting with "Error!", which loadStation detects by searching for "error" in lower
     * case.
     */
    private String playStation(String stationUrl, String title) {
        try {

            if (mediaPlayer == null) {
                initPlayer();
            }

            // State 4 and the new URL and title are set before anything can fail, so a retry in
            // startPlayback and a later focus gain reuse this source.
            trackDuration = -1;

            setState(4);

            currentUrl = stationUrl;
            currentTitle = title;





            if (stationUrl.toLowerCase(Locale.US).contains("http")) {   //networking required
                if (wifiLock != null) {
                    WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                    wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "radiolotto");

                    if (!wifiLock.isHeld()) {
                        wifiLock.acquire();
                    }
                }
            } else {
                // Local sources let go of any held Wi-Fi lock.
                if (wifiLock != null) {
                    if (wifiLock.isHeld()) {
                        wifiLock.release();
                    }
                }

            }

            // Focus is requested once and kept until releaseAudioFocus clears audioFocusGranted.
            if (!audioFocusGranted) {


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {


                    AudioAttributes attributes = new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)

                            .build();

                    AudioFocusRequest focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                            .setAudioAttributes(attributes)

                            .setAcceptsDelayedFocusGain(true)
                            .setOnAudioFocusChangeListener((focusChange) -> {
                                handleFocusChangeAlt(focusChange);
                            } )
                            .build();


                    // Any result other than FAILED, including a delayed grant, counts as granted,
                    // so playback starts immediately.
                    int  res = audioManager.requestAudioFocus(focusRequest);
                    audioFocusGranted = true;
                    if (res == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {

                        audioFocusGranted = false;
                    }



                } else {

                    // Before Android O the older listener-based request is used.
                    audioFocusGranted = requestFocus();
                }

            }

            if (audioFocusGranted) {

                Boolean result;

                result = startPlayback(stationUrl);
                if (!result){
                    return  "Error! Check Data source. Play Track issue";
                }
            } else {

                // Without focus nothing is played and the state becomes 5 (error).
                showNotification("No access to audio.Try again later");
                setState(5);
            }

        } catch (Exception exception) {
            setState(5);
            return "Error! Check Data source." + exception.getMessage();
        }

        return "All OK";
    }


    /**
     * Hands one source to the player and starts asynchronous preparation; true means preparation
     * began, not that audio plays. It first rereads the play-mode flags and resets the player to
     * idle, the only state in which setDataSource is allowed.
     */
    private Boolean startPlayback(String stationUrl) {
        String msg;

        try {

            String shownSource = stationUrl;

            hasVideo = false;

            loadSettings();
            mediaPlayer.reset();
            lowerUrl = stationUrl.toLowerCase(Locale.US);

            // The attempt is counted before the source is tried, so the retry in the catch block
            // below is bounded.
            attemptCount = ++attemptCount;


            // Network sources are recognised by an http or rtsp prefix in any letter case.
            if ((lowerUrl.startsWith("http")) || (lowerUrl.startsWith("rtsp"))) {
                // This copy is used only in messages; the data source keeps the original string.
                shownSource = stationUrl.replace("\n", "");

                if (lowerUrl.endsWith(".m3u")) {
                    PlaylistFetchTask task = new PlaylistFetchTask();

                    // The URL is fetched as given, and its first line then replaces both
                    // playlistUrl and stationUrl as the data source.
                    playlistUrl = stationUrl;
                    // get() waits for the background read, so the calling thread blocks until the
                    // first line arrives. Any line containing "error", not only the failure
                    // marker, is rejected.
                    String result1 = (String) task.execute(new String[0]).get();
                    playlistUrl = result1;
                    if (result1.contains("error")) {
                        msg = "Error reading .... " + shownSource;
                        showNotification(msg);
                        return false;
                    }

                    // A playlist is followed one level deep; a first line that itself ends in .m3u
                    // is passed straight to the player.
                    stationUrl = playlistUrl;
                }

                mediaPlayer.setDataSource(stationUrl);

            } else {

                // Sources starting with "footy" in any case name a raw resource in this package.
                // getIdentifier returns 0 for an unknown name, which gives a URI ending in /0.
                if (stationUrl.toLowerCase(Locale.US).startsWith("footy")) {
                    String uriPath = "android.resource://"
                            + getPackageName() + "/"
                            + getResources().getIdentifier(stationUrl, "raw", getPackageName());
                    shownSource = uriPath;

                    mediaPlayer.setDataSource(getApplicationContext(), Uri.parse(uriPath));


                } else {
                    // Any other string is passed unchanged as a path or URL.
                    mediaPlayer.setDataSource(stationUrl);
                }

            }

            // Preparation continues in the background and ends in onPrepared or onError.
            mediaPlayer.prepareAsync();


            if (requestCode != -99) {
                showNotification("Connecting.." + shownSource);
            }

            setState(4);

            return true;
        } catch (Exception ex) {
            // On failure the player is released and playStation is retried with the stored URL and
            // title. playStation rebuilds the player through initPlayer, and attemptCount stops
            // the recursion.
            msg = "check Station Url.Click Station to restart.";
            showNotification(msg);

            setState(5);

            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;

                setState(0);

                if(attemptCount <= maxRetries) {
                    playStation(currentUrl, currentTitle);
                }

            }

            return false;
        }

    }


    /**
     * Focus request used before Android O. It returns true at once when focus is already held;
     * otherwise it asks for permanent focus on the music stream and returns whether it was
     * granted. An exception returns false.
     */
    private boolean requestFocus() {

        boolean result = audioFocusHeld;
        try {
            if (!audioFocusHeld) {
                int res = audioManager.requestAudioFocus(audioFocusListener,
                        AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN);

                if (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    audioFocusHeld = true;
                    result = true;
                } else {
                    result = false;
                }
            }
        } catch (Exception e) {

        }

        return result;
    }

    private void releaseAudioFocus() {

        try {
            // audioFocusHeld is cleared only when the system confirms the abandon.
            int res = audioManager.abandonAudioFocus(audioFocusListener);

            if (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                audioFocusHeld = false;
            }

            audioFocusListener = null;
            // The next playStation asks for focus again.
            audioFocusGranted = false;
        } catch (Exception e) {

        }

    }



    /**
     * Replaces the playlist and position. The contPlay and randomPlay values set here last only
     * until the next startPlayback reloads them from the settings table.
     */
    public void setPlaylist(ArrayList newPlaylist, int position,
                            Boolean contPlay, Boolean random) {
        playlist = newPlaylist;
        playlistPos = position;
        randomPlay = random;
        this.contPlay = contPlay;

    }

    /**
     * Releases the player whatever its state, calling MediaPlayer.stop first only in state 1, then
     * gives up focus, drops any held Wi-Fi lock and sets state 0. With no player it only returns
     * true; if a step throws it returns false with state 5.
     */
    public Boolean stop() {
        try {


            if (mediaPlayer != null) {
                if (getPlayerState() == 1) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    releaseAudioFocus();
                    if (requestCode != -99) {
                        showNotification("Stop Mode");
                    }

                    if (wifiLock != null) {
                        if (wifiLock.isHeld()) {
                            wifiLock.release();
                        }
                    }
                } else {
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    releaseAudioFocus();
                    if (requestCode != -99) {
                        showNotification("Stop Mode");
                    }

                    if (wifiLock != null) {
                        if (wifiLock.isHeld()) {
                            wifiLock.release();
                        }
                    }
                }

                setState(0);

            }
        } catch (Exception e) {
            setState(5);
            return false;

        }

        return true;

    }

    public String getNotificationText(){
        return notificationText;
    }

    public int getTrackDuration() { return trackDuration; }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }


    public int getPlaybackPosition() {
        int result = 0;
        if (mediaPlayer != null) {
            result = mediaPlayer.getCurrentPosition();
        }

        return result;
    }

    /**
     * Nine pipe-separated fields in the order
     * id|url|favorite|device|year|duration|album|artist|title, filled by loadStation; a "|" inside
     * a value would shift the fields for a reader that splits the string.
     */
    public String getStationInfo() {
        return this.stationId+"|"+this.currentUrl+ "|"+ this.favorite +
                "|" + this.device + "|" + this.year + "|" + this.duration+
                "|" + this.album + "|" + this.artist + "|" + this.currentTitle;
    }


    public int getPlayerState() {
        return playerState;
    }

    /**
     * True only while a player exists in state 1, which onPrepared or a focus gain sets; the
     * paused states 2 and 3 give false.
     */
    public Boolean isPlayerStarted() {
        try {
            if (mediaPlayer != null) {
                if (getPlayerState() == 1) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Pauses only a playing player and then sets state 2; an idle or paused player is left alone
     * and still returns true. A released player gives false and state 5.
     */
    public Boolean pausePlayer() {
        try {
            //Use mediaplayer Status intead of flag to handle pause events
            if (mediaPlayer != null) {

                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    if (requestCode != -99) {
                        showNotification("Player Paused .... ");
                    }

                    setState(2);

                }

            } else {
                setState(5);
                return false;
            }
        } catch (Exception e) {
            setState(5);
            return false;
        }
        return true;
    }


    /**
     * Moves to the next entry and loads it. Random mode redraws until the index differs, unless
     * the list has one entry. Sequential mode wraps: with size 3, position 2 becomes 3, which
     * wraps to 0. An empty list loads nothing and returns true.
     */
    public boolean playNext() {

        String msg;
        try {
            if (!playlist.isEmpty()) {

                if (randomPlay) {
                    int newPos = playlistPos;
                    while (newPos == playlistPos && playlist.size() > 1) {
                        newPos = random.nextInt(playlist.size());
                    }
                    playlistPos = newPos;
                } else {
                    playlistPos = playlistPos + 1;
                    if (playlistPos >= playlist.size()) {
                        playlistPos = 0;
                    }
                }

                setState(4); //next play

                nextAttempts = ++nextAttempts;
                // On failure the player is released and playNext recurses, so each retry tries the
                // entry after the one that failed; nextAttempts caps this, and only onPrepared
                // resets it.
                if (!loadStation((String) playlist.get(playlistPos))) {

                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;

                    setState(0);

                    if(nextAttempts <= maxRetries) {
                        playNext();
                    }
                    else {
                        msg = "press stop/play/next! play next";
                        showNotification(msg);
                    }


                    return false;
                }
            }
        } catch (Exception e) {
            msg = "press stop/play/next! play next";
            showNotification(msg);
            setState(5);
            return false;
        }

        return true;
    }

    public boolean playPrevious() {

        String msg;
        try {

            // Wraps from the first entry to the last. An empty list makes the index -1, so get
            // throws and the catch sets state 5.
            playlistPos = playlistPos - 1;
            if (playlistPos < 0) {
                playlistPos = playlist.size() - 1;
            }

            prevAttempts = ++prevAttempts;


            setState(4); //next play

            // Each failure retries one entry further back, capped by prevAttempts.
            if (!loadStation((String) playlist.get(playlistPos))) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;

                setState(0); //stop play

                if(prevAttempts <= maxRetries) {
                    playPrevious();
                }
                else {
                    msg = "press stop/play/next! play prev";
                    showNotification(msg);
                }
                return false;
            }
        } catch (Exception e) {
            setState(5);
            return false;
        }

        return true;
    }

    /**
     * Loads one station row by id and plays it. The code splits the row on "|" in select order: 0
     * iautoid, 1 country, 2 category, 3 location, 4 favorite, 5 station, 6 device, 7 year, 8
     * duration, 9 album, 10 artist. Column 5 is the source and column 3 the title. No row, or a
     * row without "|", returns true with nothing started.
     */
    public boolean loadStation(String iAutoId) {

        try {

            String str;

            Integer intId = 30;

            String whereClause = " where iautoid = '" + iAutoId + "' LIMIT 1";
            String query = "Select iautoid,"
                    + "country,"
                    + "category,"
                    + "location,"
                    + "favorite,"
                    + "station,"
                    + "device,"
                    + "year,"
                    + "duration,"
                    + "album,"
                    + "artist"
                    + " from tbl_radio ";


            ArrayList datarows = dbHelper.queryRows(intId, whereClause, query, 0);



            if (datarows.isEmpty()) {
                datarows.add("No Data");
            } else {
                str = (String) datarows.get(0);

                if (str.contains("|")) {
                    // The -1 limit keeps trailing empty fields, so columns[10] exists even when
                    // artist is empty.
                    String columns[] = str.split("\\|", -1);
                    setState(4); //next play

                    String status;



                    status = playStation(columns[5], columns[3]);

                    if (!status.toLowerCase(Locale.US).contains("error")) {
                        // A non-numeric id makes parseInt throw, and the catch returns false.
                        this.stationId = Integer.parseInt(iAutoId);
                        this.currentUrl = columns[5];
                        this.currentTitle = columns[3];

                        // Empty columns are stored as "no Data" so that getStationInfo shows a
                        // placeholder.
                        if (columns[4].equals("")) {
                            this.favorite = "no Data";
                        } else {
                            this.favorite = columns[4];
                        }
                        if (columns[6].equals("")) {
                            this.device = "no Data";
                        } else {
                            this.device = columns[6];
                        }

                        if (columns[7].equals("")) {
                            this.year = "no Data";
                        } else {
                            this.year = columns[7];
                        }

                        if (columns[8].equals("")) {
                            this.duration = "no Data";
                        } else {
                            this.duration = columns[8];
                        }

                        if (columns[9].equals("")) {
                            this.album = "no Data";
                        } else {
                            this.album = columns[9];
                        }

                        if (columns[10].equals("")) {
                            this.artist = "no Data";
                        } else {
                            this.artist = columns[10];
                        }

                        return true;

                    } else {
                        // After a failed start the station fields are cleared, stationId becomes
                        // -99 and the state becomes 5.
                        stationId = -99;
                        currentUrl = "";
                        favorite = "";
                        device = "";
                        year = "";
                        duration = "";
                        album = "";
                        artist = "";

                        setState(5);

                        return false;
                    }
                }


            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    public Boolean getHasVideo() {return this.hasVideo;}


    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    /**
     * Returning false reports info events as not handled.
     */
    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        return false;
    }

    /**
     * Shows a message for the listed codes and resets the player for all but the
     * progressive-playback case, then sets state 0 for every code, listed or not. Returning true
     * marks the error as handled, so the player does not also call onCompletion.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        try {
            String msg = "";

            switch (what) {
                case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                    msg = "Server Failed .. Resetting";
                    showNotification(msg);
                    mp.reset();
                    break;
                case MediaPlayer.MEDIA_ERROR_IO:
                    msg = "Media file error  .. Resetting";
                    showNotification(msg);
                    mp.reset();
                    break;
                case MediaPlayer.MEDIA_ERROR_MALFORMED:
                    msg = "Media Malformed .. Resetting";
                    showNotification(msg);
                    mp.reset();
                    break;
                case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                    msg = "Invalid Media progressive playback .. Resetting";
                    showNotification(msg);
                    break;
                case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                    msg = "Media/Connection time out .. check url/internet .. Resetting";
                    showNotification(msg);
                    mp.reset();
                    break;
                case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                    msg = "Meia Unsupported. Get some CODECS .. Resetting";
                    showNotification(msg);
                    mp.reset();
                    break;
            }

            setState(0);

        } catch (Exception e){
            return false;
        }

        return true;
    }

    /**
     * Returns videoFlag when any track has that type and -1 otherwise, so hasVideo in onPrepared
     * is true exactly when a video track exists.
     */
    private int findTrackType(int videoFlag, MediaPlayer.TrackInfo[] trackInfo)
    {
        for (int track = 0; track < trackInfo.length; ++track)
        {
            if (trackInfo[track].getTrackType() == videoFlag)
            {
                return videoFlag;
            }
        }
        return -1;
    }

    /**
     * Runs when prepareAsync finishes. Clearing all three retry counters means the limits count
     * only consecutive failures. The player starts, is checked for video and moves to state 1; the
     * notification is updated only after onStartCommand has set contentIntent.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        try {
            attemptCount = 0;

            prevAttempts = 0;

            nextAttempts = 0;

            mediaPlayer.start();
            int trackType = findTrackType(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO,
                    mediaPlayer.getTrackInfo());

            hasVideo = trackType != -1 && trackType == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO;

            setState(1);

            if (contentIntent != null) {
                showNotification(this.currentTitle);

            }

            // Saves the title under rcur_title and, only if that update succeeds, the URL under
            // rdcur_track in tbl_settings.
            settingSelection = "settingname = ? ";

            settingArgs[0] = "rcur_title";
            settingValues.put("valuetxt", this.currentTitle);

            if (dbHelper.updateRows("tbl_settings", settingValues, settingSelection,
                    settingArgs)) {
                settingValues.clear();

                settingValues.put("valuetxt", this.currentUrl);
                settingArgs[0] = "rdcur_track";

                dbHelper.updateRows("tbl_settings", settingValues, settingSelection,
                        settingArgs);

            }

            // getDuration gives -1 for sources without a known length, such as live streams.
            trackDuration = mediaPlayer.getDuration();

        } catch (Exception e) {
            setState(5);
        }
    }


    /**
     * Unlike seekTo, it does not require a known duration; it only needs state 1 or 2.
     */
    public void seekPosition(int pos) {

        try {
            if (mediaPlayer != null) {
                if (getPlayerState() == 1 || getPlayerState() == 2) {
                    mediaPlayer.seekTo(pos);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Refreshes randomPlay and contPlay from tbl_settings. The code takes element 0 as contplay
     * and element 1 as randomplay, matching the order by settingname; the value "1" means on and
     * anything else means off. With exactly one row, get(1) throws and both flags keep their
     * values.
     */
    private void loadSettings(){
        try {
            String selection = "";

            Integer intId = 31;

            ArrayList<String> datarows;

            String query = "select valuetxt,settingname from tbl_settings where settingname in ('randomplay','contplay') order by settingname ";
            datarows = dbHelper.queryRows(intId, selection, query, 0);

            if (!datarows.isEmpty()) {

                if (datarows.get(1).equals("1")) {
                    randomPlay = true;
                } else {
                    randomPlay = false;
                }

                if (datarows.get(0).equals("1")) {
                    contPlay = true;
                } else {
                    contPlay = false;
                }

            }
        } catch (Exception e) {

        }
    }

}
