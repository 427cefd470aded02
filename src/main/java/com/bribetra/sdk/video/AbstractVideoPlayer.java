package com.bribetra.sdk.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.bribetra.sdk.common.error.DecodingException;
import com.bribetra.sdk.data.ad.InterstitialAdData;
import com.bribetra.sdk.cache.resource.Resource;
import com.bribetra.sdk.mediation.adapter.NetworkSettings;
import com.bribetra.sdk.ui.AdController;
import com.bribetra.sdk.util.ByteDecoder;
import com.bribetra.sdk.util.Logger;
import com.bribetra.sdk.util.device.DisplayHelper;
import com.bribetra.sdk.util.device.PermissionHelper;
import com.bribetra.sdk.video.AdCountdown;
import com.bribetra.sdk.video.ConfigParser;
import com.bribetra.sdk.video.PlaybackTicker;
import com.bribetra.sdk.video.TimeOffset;
import com.bribetra.sdk.video.VideoTimer;

import text.StringDecoder;

import java.util.Locale;

/**
 * Classe de base pour les video player
 */
@SuppressLint("NewApi")
public abstract class AbstractVideoPlayer extends BaseAdPresenter {

    boolean muted;
    protected RelativeLayout rootLayout = null;

    private ImageButton muteButton = null;
    private Drawable mutedIcon = null;
    private Drawable unmutedIcon = null;

    protected SurfaceView surfaceView = null;
    protected SurfaceHolder surfaceHolder = null;
    protected MediaPlayer mediaPlayer = null;
    private WifiManager.WifiLock wifiLock = null;
    protected Integer savedPosition = null;
    protected int maxPosition = 0;
    protected boolean completed = false;
    protected boolean hasError = false;
    VideoTimer progressTimer = null;
    protected AdCountdown trackingTimer = null;
    protected PlaybackTicker playTimer = null;

    /**
     * SurfaceHolder.Callback
     */
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(holder.getSurface());
                }
            } catch (Throwable e) {
                Logger.error(StringDecoder.decode(""), e);
            }
        }

        @Override
        public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public final void surfaceDestroyed(SurfaceHolder holder) {
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(null);
                }
            } catch (Throwable e) {
                Logger.error(StringDecoder.decode(""), e);
            }
        }
    };

    /**
     * MediaPlayer.OnPreparedListener
     */
    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            try {
                AbstractVideoPlayer.this.setupPlayback();
                startPlayback(false);
            } catch (Throwable e) {
                Logger.error(StringDecoder.decode(""), e);
            }
        }
    };

    /**
     * Quand on clique sur la surface ou un composant de l'interface
     */
    private View.OnClickListener surfaceClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                AbstractVideoPlayer.this.onViewClicked(v);
            } catch (Throwable e) {
                Logger.error(StringDecoder.decode(""), e);
            }
        }
    };

    /**
     * Instances de View.OnClickListener
     */
    private View.OnClickListener muteClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            try {
                setMuted(!muted, false);
            } catch (Throwable e) {
                Logger.error(StringDecoder.decode(""), e);
            }
        }
    };

    /**
     * Instances de MediaPlayer.OnCompletionListener
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            try {
                if (playTimer != null) {
                    playTimer.cancel();
                }
                if (!completed && !hasError) {
                    completed = true;

                    if (progressTimer != null) {
                        VideoTimer t = progressTimer;
                        t.cancel();
                        t.complete();
                    }

                    onPlaybackCompleted();
                }
                AbstractVideoPlayer.this.releaseWifiLock();
                surfaceHolder.setKeepScreenOn(false);
            } catch (Throwable e) {
                Logger.error(StringDecoder.decode(""), e);
            }
        }
    };

    /**
     * Instances de MediaPlayer.OnErrorListener
     */
    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            try {
                AbstractVideoPlayer.this.hasError = true;
                String errorMsg = String.format(Locale.US, StringDecoder.decode(""), what, extra);
                Logger.warn(errorMsg);

                if (!activity.isFinishing()) {
                    // on reporte l'erreur
                    int lastPosition = -1;
                    if (playTimer != null && playTimer.lastPosition != null) {
                        lastPosition = playTimer.lastPosition;
                    }
                    long duration = ConfigParser.readLong(AbstractVideoPlayer.this.getMediaInfo());

                    errorMsg += String.format(StringDecoder.decode(""), lastPosition, duration);
                    errorReporter.report(new Exception(errorMsg));
                }

                AbstractVideoPlayer.this.onPlayerError(mp);

            } catch (Throwable e) {
                Logger.error(StringDecoder.decode(""), e);
            }
            return false;
        }
    };

    @SuppressLint("NewApi")
    private Drawable createDrawable(Bitmap img) {
        Drawable result = null;
        if (img != null) {
            // adaptation de la résolution de l'image au résolution de l'écran
            int imageDensity = img.getDensity();
            float screenDensity = DisplayHelper.getScreenDensity(activity);
            float ratio = screenDensity / (imageDensity / DisplayMetrics.DENSITY_DEFAULT);

            int w = (int) (img.getHeight() * ratio);
            int h = (int) (img.getWidth() * ratio);
            result = new BitmapDrawable(activity.getResources(), img);
            result.setBounds(0, 0, w, h);
        }

        return result;
    }

    /**
     * Création du bouton son
     */
    private ImageButton createMuteButton() {
        this.muteButton = new ImageButton(activity);
        this.muteButton.setBackgroundDrawable(null);
        this.muteButton.setOnClickListener(this.muteClickListener);

        // on crée les drawables pour le bouton
        try {
            byte[] muteIconBytes = ByteDecoder.decode(StringDecoder.decode("").toCharArray());
            Bitmap mutedIconBmp = BitmapFactory.decodeByteArray(muteIconBytes, 0, muteIconBytes.length);
            mutedIconBmp.setDensity(DisplayMetrics.DENSITY_DEFAULT * 3);
            this.mutedIcon = createDrawable(mutedIconBmp);

            byte[] unmuteIconBytes = ByteDecoder.decode(StringDecoder.decode("").toCharArray());
            Bitmap unmuteIconBmp = BitmapFactory.decodeByteArray(unmuteIconBytes, 0, unmuteIconBytes.length);
            unmuteIconBmp.setDensity(DisplayMetrics.DENSITY_DEFAULT * 3);
            this.unmutedIcon = createDrawable(unmuteIconBmp);
        } catch (DecodingException e) {
            // on ignore, l'icone n'affiche rien
        }

        // on applique !
        this.setMuted(this.muted, true);
        return this.muteButton;
    }

    /**
     * Création du média player
     */
    private MediaPlayer createMediaPlayer() {
        MediaPlayer result = new MediaPlayer();
        try {
            result.setDataSource(this.activity, this.getMediaUri());
        } catch (Exception e) {
            this.onPlayerCreated(result);
            this.errorReporter.report(new Exception(StringDecoder.decode(""), e));
            return null;
        }
        result.setOnPreparedListener(this.preparedListener);
        result.setOnCompletionListener(this.completionListener);
        result.setOnErrorListener(this.errorListener);
        return result;
    }

    /**
     * Installation de la view
     */
    @Override
    public final View createView(Activity activity, Bundle savedInstanceState, InterstitialAdData interstitial, NetworkSettings config) {
        View result = super.createView(activity, savedInstanceState, interstitial, config);
        AdController c = this.adController;

        // On crée la racine
        this.rootLayout = new RelativeLayout(this.activity);
        // On ajoute en overlay le controlleur son
        ImageButton control = this.createMuteButton();
        if (control != null) {
            RelativeLayout.LayoutParams muteParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            muteParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            muteParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            this.rootLayout.addView(control, muteParams);
        }
        c.addView(this.rootLayout, 1);
        // on applique debut son
        if (savedInstanceState == null) {
            this.setMuted(config.enabled, true);
        }

        return result;
    }

    /**
     * Appelé quand la mise en place du média player échoue
     */
    protected void onPlayerCreated(MediaPlayer player) {
    }

    /**
     * State Save
     */
    @Override
    public final void saveState(Bundle out) {
        out.putBoolean(StringDecoder.decode(""), this.completed);
        out.putBoolean(StringDecoder.decode(""), this.muted);

        // sauvegarde de la position courante du média player
        if (this.mediaPlayer != null) {
            if (this.completed && this.mediaPlayer.getDuration() != -1) {
                // on force la durée à la durée du média (valeur de base)
                this.savedPosition = this.mediaPlayer.getDuration();
            } else {
                // pas fini, on sauvegarde la position courante.
                this.savedPosition = this.mediaPlayer.getCurrentPosition();
            }
            out.putInt(StringDecoder.decode(""), this.savedPosition);
        }

        // on garde la position maximale atteinte
        if (this.savedPosition != null && this.savedPosition > this.maxPosition) {
            this.maxPosition = this.savedPosition;
        }

        out.putInt(StringDecoder.decode(""), this.maxPosition);
    }

    /**
     * Quand un composant de l'interface est cliqué
     */
    protected void onViewClicked(View view) {

    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        this.visibilityPending = false;
    }

    /**
     * Configuration du volume
     */
    protected final void setMuted(boolean muted, boolean override) {
        if (this.muted != muted || override) {
            // modification d'état
            Drawable icon = this.unmutedIcon;
            float volume = 1.0f;
            if (muted) {
                icon = this.mutedIcon;
                volume = 0.0f;
            }

            this.muted = muted;
            if (this.muteButton != null) {
                this.muteButton.setImageDrawable(icon);
            }
            if (this.mediaPlayer != null) {
                this.mediaPlayer.setVolume(volume, volume);
            }
        }
    }

    /**
     * Called lorsque le lecteur passe en erreur
     */
    @SuppressWarnings("WeakerAccess")
    protected void onPlayerError(MediaPlayer player) {

    }

    @Override
    protected final void restoreState(Bundle savedState) {
        this.completed = savedState.getBoolean(StringDecoder.decode(""));
        this.setMuted(savedState.getBoolean(StringDecoder.decode("")), true);
        if (savedState.containsKey(StringDecoder.decode(""))) {
            this.savedPosition = savedState.getInt(StringDecoder.decode(""));
        }
        this.maxPosition = savedState.getInt(StringDecoder.decode(""));
    }

    /**
     * Lance effectivement la lecture de la vidéo
     */
    protected void startPlayback(boolean resuming) {
        if (this.savedPosition != null && !resuming) {
            this.mediaPlayer.seekTo(this.savedPosition);
        }

        // start video media.
        this.mediaPlayer.start();
        // on garde la connexion active
        try {
            Uri uri = this.getMediaUri();
            if (!StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())
                    && PermissionHelper.hasPermission(this.activity, StringDecoder.decode(""))
                    ) {

                WifiManager wifiMgr = (WifiManager) this.activity.getSystemService(StringDecoder.decode(""));
                this.wifiLock = wifiMgr.createWifiLock(WifiManager.WIFI_MODE_FULL, StringDecoder.decode(""));
                this.wifiLock.acquire();
            }
        } catch (Exception e) {
            // on ignore
        }

        // Début du tracking des impressions
        if (!this.completed) {
            AdCountdown countdown = this.trackingTimer;
            if (countdown != null && !countdown.isImmediate()) {
                if (countdown.isTimeBased()) {
                    Long delay = TimeOffset.parse(countdown.offset, countdown.duration).millis - countdown.startPosition;
                    if (delay != null) {
                        new StringBuilder(StringDecoder.decode(""))
                                .append(delay).append(StringDecoder.decode(""));
                        countdown.delayTimer = countdown.new DelayTimer(delay);
                        countdown.delayTimer.start();
                    }
                } else if (countdown.isEventBased()) {
                    new StringBuilder(StringDecoder.decode(""))
                            .append(countdown.offset).append(StringDecoder.decode(""));
                    if (StringDecoder.decode("").equals(countdown.offset)) {
                        if (countdown.pendingTrigger != null) {
                            countdown.pendingTrigger.listener = countdown.listener;
                        } else {
                            countdown.fire();
                        }
                    }
                }
            } else if (countdown != null) {
                countdown.fire();
            }

            // start progree media player timer
            if (this.progressTimer != null) {
                this.progressTimer.start();
            }

            this.playTimer.start();
        }
    }

    /**
     * Resume video playback.
     */
    @Override
    public final void resume() {
        if (this.mediaPlayer == null) {
            return;
        }

        this.setupPlayback();
        this.startPlayback(true);
    }

    /**
     * Pause video playback.
     */
    @Override
    public void pause() {
        try {
            if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
                // pause video media.
                this.mediaPlayer.pause();
            }
        } catch (IllegalStateException ex) {
            // peut arriver par moment si en cours de lecture
        }

        // arrêt du tracking
        if (this.progressTimer != null) {
            this.progressTimer.cancel();
        }
        if (this.trackingTimer != null) {
            AdCountdown countdown = this.trackingTimer;
            if (countdown.isTimeBased() && countdown.delayTimer != null) {
                countdown.delayTimer.cancel();
            }
        }
        if (this.playTimer != null) {
            this.playTimer.cancel();
        }
        // on libère le wifi
        this.releaseWifiLock();
    }

    /**
     * Release all allocated resources.
     */
    @Override
    public void release2() {
        if (this.mediaPlayer != null) {
            try {
                this.mediaPlayer.reset();
                this.mediaPlayer.release();
            } catch (IllegalStateException ex) {
                // peut arriver par moment si en cours de lecture
            }
            this.mediaPlayer = null;
        }

        if (this.surfaceHolder != null && this.surfaceHolder.getSurface() != null) {
            this.surfaceHolder.getSurface().release();
        }
    }

    @Override
    protected final AdController buildEventData() {
        AdController result = super.buildEventData();

        // on ajoute les infos video
        Resource videoInfo = this.getMediaInfo();
        Double progress = null;
        if (videoInfo != null) {
            progress = (double) ConfigParser.readInt(videoInfo) / ConfigParser.readCount(videoInfo);
        }
        result.setProgress(progress);

        return result;
    }

    @Override
    protected final View createContentView() {
        // creation de la surface proprement dite
        this.surfaceView = new SurfaceView(this.activity);
        this.surfaceView.setZOrderMediaOverlay(true);
        this.surfaceView.setSoundEffectsEnabled(true);
        this.surfaceView.setOnClickListener(this.surfaceClickListener);
        this.surfaceHolder = this.surfaceView.getHolder();
        this.surfaceHolder.setKeepScreenOn(true);
        this.surfaceHolder.addCallback(this.surfaceCallback);
        this.surfaceHolder.setSizeFromLayout();

        // creation du mediaplayer proprement dit
        this.mediaPlayer = createMediaPlayer();

        try {
            // on lance le préchargement
            if (this.mediaPlayer != null)
                this.mediaPlayer.prepareAsync();
        } catch (Throwable e) {
            this.onPlayerCreated(mediaPlayer);
            this.errorReporter.report(e);
        }
        return this.surfaceView;
    }

    @Override
    protected final ViewGroup.LayoutParams createLayoutParams() {
        return new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
    }

    /**
     * Retourne la ressource média concernée par le player
     */
    protected abstract Resource getMediaInfo();

    /**
     * Retourne l'url de la ressource média à lire
     */
    protected abstract String getMediaUrl();

    /**
     * Retourne l'URI de la ressource média à lire
     */
    protected abstract Uri getMediaUri();

    /**
     * Retourne les URLs de tracking associée au média
     */
    protected abstract String[] getTrackingUrls();

    /**
     * Prépare toutes les ressources de lecture
     */
    protected void setupPlayback() {
        // timer de lecture
        if (this.mediaPlayer != null) {
            this.playTimer = new PlaybackTicker(
                    this.listener,
                    this.adController,
                    this.mediaPlayer
            );
        }

        // timer de progression
        this.progressTimer = null;
        Resource mediaInfo = this.getMediaInfo();
        if (this.mediaPlayer != null && mediaInfo != null && !this.completed) {
            long duration = ConfigParser.readLong(mediaInfo);
            this.progressTimer = VideoTimer.create(
                    this.adController,
                    this.mediaPlayer,
                    duration,
                    this.maxPosition,
                    this.getTrackingUrls()
            );
        }
        this.adController.setAllowProgressTimer(this.progressTimer == null);

        // timer de trackings à la demande
        mediaInfo = this.getMediaInfo();
        if (this.mediaPlayer != null && mediaInfo != null) {
            long duration = ConfigParser.readLong(mediaInfo);
            this.trackingTimer = new AdCountdown(
                    this.adConfig,
                    this.getMediaUrl(),
                    duration,
                    this.maxPosition,
                    this.progressTimer,
                    this.timerListener
            );
        }
    }

    /**
     * Called à la fin de la complétion du média
     */
    protected void onPlaybackCompleted() {

    }

    /**
     * Libère le lock wifi
     */
    final void releaseWifiLock() {
        if (this.wifiLock != null) {
            this.wifiLock.release();
            this.wifiLock = null;
        }
    }
}
