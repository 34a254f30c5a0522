// Stand-in for the Aliyun player SDK's com.aliyun.player.AliPlayer (not served here; no renderer can be had).
// It decodes nothing: prepare() reads the MP4 header of the source (duration from mvhd, size from the video
// track's tkhd), then a clock moves the position while started and reports it as the SDK does.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.UrlSource;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;

public class AliPlayer implements IPlayer {
    private static final int TICK_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPreparedListener;
    private OnStateChangedListener onStateChangedListener;
    private OnInfoListener onInfoListener;
    private OnLoopingStartListener onLoopingStartListener;
    private UrlSource source;
    private boolean loop;
    private boolean startWhenPrepared;
    private boolean released;
    private int state = idle;
    private int width, height, duration;
    private long position;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            position += TICK_MS;
            if (position >= duration) {
                if (!loop) {
                    position = duration;
                    info(InfoCode.CurrentPosition, position);
                    setState(completion);
                    return;
                }
                position = 0;
                info(InfoCode.LoopingStart, 0);
                if (onLoopingStartListener != null) {
                    onLoopingStartListener.onLoopingStart();
                }
            }
            info(InfoCode.CurrentPosition, position);
            handler.postDelayed(this, TICK_MS);
        }
    };

    public void setDataSource(UrlSource source) {
        this.source = source;
    }

    /**
     * The cache configuration is ignored here, whereas the SDK uses it to cache media locally.
     */
    public void setCacheConfig(CacheConfig config) {
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * Nothing is drawn here; the SDK renders decoded frames onto the given surface or holder.
     */
    public void setSurface(Surface surface) {
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void redraw() {
    }

    /**
     * The scale mode is ignored here, while the SDK uses it to fit the picture into the view.
     */
    public void setScaleMode(ScaleMode mode) {
    }

    public void prepare() {
        final String uri = source == null ? null : source.getUri();
        new Thread(new Runnable() {
            @Override
            public void run() {
                int[] info = null;
                try {
                    info = readMp4Header(uri);
                } catch (IOException | RuntimeException ignored) {
                }
                final int[] result = info;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (released) {
                            return;
                        }
                        if (result == null || result[2] <= 0) {
                            setState(error);
                            return;
                        }
                        width = result[0];
                        height = result[1];
                        duration = result[2];
                        setState(prepared);
                        if (onPreparedListener != null) {
                            onPreparedListener.onPrepared();
                        }
                        if (startWhenPrepared) {
                            start();
                        }
                    }
                });
            }
        }).start();
    }

    public void start() {
        if (released) {
            return;
        }
        if (state == prepared || state == paused || state == completion) {
            if (state == completion) {
                position = 0;
            }
            setState(started);
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, TICK_MS);
        } else if (state == idle) {
            startWhenPrepared = true;
        }
    }

    public void pause() {
        startWhenPrepared = false;
        if (state == started) {
            handler.removeCallbacks(tick);
            setState(paused);
        }
    }

    public void release() {
        released = true;
        handler.removeCallbacks(tick);
    }

    public MediaInfo getMediaInfo() {
        return new MediaInfo(duration);
    }

    public int getVideoWidth() {
        return width;
    }

    public int getVideoHeight() {
        return height;
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnStateChangedListener(OnStateChangedListener l) {
        onStateChangedListener = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        onInfoListener = l;
    }

    public void setOnLoopingStartListener(OnLoopingStartListener l) {
        onLoopingStartListener = l;
    }

    private void setState(int newState) {
        state = newState;
        if (onStateChangedListener != null) {
            onStateChangedListener.onStateChanged(newState);
        }
    }

    private void info(InfoCode code, long value) {
        if (onInfoListener != null) {
            onInfoListener.onInfo(new InfoBean(code, value));
        }
    }

    /** {width, height, duration ms} from the top-level moov box; null if there is none. */
    static int[] readMp4Header(String uri) throws IOException {
        try (InputStream raw = uri.startsWith("/") ? new FileInputStream(uri) : new URL(uri).openStream();
             DataInputStream in = new DataInputStream(raw)) {
            while (true) {
                long size = in.readInt() & 0xFFFFFFFFL;
                int type = in.readInt();
                int header = 8;
                if (size == 1) {
                    size = in.readLong();
                    header = 16;
                }
                if (type == box("moov")) {
                    byte[] moov = new byte[(int) (size - header)];
                    in.readFully(moov);
                    int[] out = new int[3];
                    parse(ByteBuffer.wrap(moov), out);
                    return out;
                }
                if (size == 0) {
                    return null;
                }
                long skip = size - header;
                while (skip > 0) {
                    long n = in.skip(skip);
                    if (n <= 0) {
                        in.readByte();
                        n = 1;
                    }
                    skip -= n;
                }
            }
        }
    }

    private static void parse(ByteBuffer b, int[] out) {
        while (b.remaining() >= 8) {
            int start = b.position();
            int size = b.getInt();
            int type = b.getInt();
            int end = size == 0 ? b.limit() : start + size;
            int version = b.get(b.position());
            if (type == box("trak")) {
                ByteBuffer child = b.slice();
                child.limit(end - b.position());
                parse(child, out);
            } else if (type == box("mvhd")) {
                int p = b.position();
                long timescale = b.getInt(p + (version == 1 ? 20 : 12)) & 0xFFFFFFFFL;
                long units = version == 1 ? b.getLong(p + 24) : b.getInt(p + 16) & 0xFFFFFFFFL;
                out[2] = timescale == 0 ? 0 : (int) (units * 1000 / timescale);
            } else if (type == box("tkhd") && out[0] == 0) {
                int p = b.position() + (version == 1 ? 88 : 76);
                out[0] = b.getInt(p) >>> 16;
                out[1] = b.getInt(p + 4) >>> 16;
            }
            b.position(end);
        }
    }

    private static int box(String name) {
        return ByteBuffer.wrap(name.getBytes()).getInt();
    }
}
