/*
 * Creates one AliPlayer per screen, connects it to a TextureView and a progress bar, and plays the
 * URI passed as the "vid" extra. The player's state listener stores the latest state in a field,
 * and the tap handler reads that field to choose between pause and start. Position info events
 * drive the progress bar. Prepare and start run at the end of onCreate, but the video surface is
 * attached later by the texture listener. onPause pauses the player and onDestroy releases it.
 */
package com.branetor.vodplayerview.activity;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ProgressBar;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.branetor.BraneTor.R;

/**
 * 播放 AliyunPlayer.player 传入的视频（extra "vid"），单击暂停/继续。
 */
public class AliyunPlayerSkinActivity extends Activity {

    private AliPlayer aliPlayer;
    /**
     * The latest state reported by the player; it starts at 0 until the first callback and is
     * compared with IPlayer.started on each tap.
     */
    private int state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aliyun_player_skin);
        final ProgressBar progressBar = findViewById(R.id.pb_player_progress);
        TextureView textureView = findViewById(R.id.player_surface_view);

        aliPlayer = AliPlayerFactory.createAliPlayer(this);
        aliPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                state = newState;
            }
        });
        aliPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // Only CurrentPosition events move the bar: the maximum is reset from the media
                // duration on each event, and the extra value, cast to int, is the position.
                if (infoBean.getCode() == InfoCode.CurrentPosition) {
                    progressBar.setMax(aliPlayer.getMediaInfo().getDuration());
                    progressBar.setProgress((int) infoBean.getExtraValue());
                }
            }
        });
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // The SurfaceTexture exists only once the view is ready, so output may be attached
                // after start() has already been called in onCreate.
                aliPlayer.setSurface(new Surface(surface));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                aliPlayer.redraw();
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // The player is detached before the texture goes away; returning true lets the
                // TextureView release the SurfaceTexture itself.
                aliPlayer.setDisplay(null);
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        textureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than started, including paused, prepared or the initial 0, leads
                // to start().
                if (state == IPlayer.started) {
                    aliPlayer.pause();
                } else {
                    aliPlayer.start();
                }
            }
        });

        UrlSource urlSource = new UrlSource();
        urlSource.setUri(getIntent().getStringExtra("vid"));
        aliPlayer.setDataSource(urlSource);
        aliPlayer.prepare();
        aliPlayer.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nothing here resumes playback when the screen comes back; the next tap does.
        aliPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        aliPlayer.release();
    }
}
