// Stand-in for IdealRecorder (tech.oom.idealrecorder): records PCM with android.media.AudioRecord on a thread and hands samples and loudness to a StatusListener on the main thread.
package tech.oom.idealrecorder;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import java.util.Arrays;

/**
 * Keeps one shared recorder whose start() runs record() on a new thread, unless a recording is
 * already running. record() checks RECORD_AUDIO, sizes an AudioRecord buffer to at least 50 ms of
 * samples, and reads until stop() or maxRecordTime. Along the way it posts copies of the samples,
 * a decibel level every volumeInterval, and start, stop and error events through a main-thread
 * Handler. A posted event goes to whatever listener is set when it runs, so after released() any
 * events still queued are dropped. Nothing here writes a file, so onFileSaveSuccess and
 * onFileSaveFailed are never sent.
 */
public final class IdealRecorder {

    private static final IdealRecorder INSTANCE = new IdealRecorder();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private RecordConfig config = new RecordConfig(MediaRecorder.AudioSource.MIC, 16000,
            AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
    private long maxRecordTime = 60_000;
    private long volumeInterval = 200;
    private volatile StatusListener statusListener;
    private volatile boolean running;
    private Thread thread;

    private IdealRecorder() {
    }

    public static IdealRecorder getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public IdealRecorder setRecordConfig(RecordConfig config) {
        if (config != null) this.config = config;
        return this;
    }

    public IdealRecorder setMaxRecordTime(long millis) {
        maxRecordTime = millis;
        return this;
    }

    public IdealRecorder setVolumeInterval(long millis) {
        volumeInterval = millis;
        return this;
    }

    public IdealRecorder setStatusListener(StatusListener listener) {
        statusListener = listener;
        return this;
    }

    /** Starts recording unless it is already running; false when it was. */
    public boolean start() {
        if (running) return false;
        if (thread != null) {
            try {
                thread.join(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        running = true;
        final RecordConfig recordConfig = config;
        thread = new Thread(() -> record(recordConfig), "IdealRecorder");
        thread.start();
        return true;
    }

    public void stop() {
        running = false;
    }

    /** Stops recording and forgets the listener. */
    public void released() {
        stop();
        statusListener = null;
    }

    private void record(RecordConfig c) {
        if (context != null && context.checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            fail(AudioRecord.ERROR, "RECORD_AUDIO not granted");
            return;
        }
        int channels = Math.max(1, Integer.bitCount(c.channelConfig));
        int minBuffer = AudioRecord.getMinBufferSize(c.sampleRate, c.channelConfig, c.audioFormat);
        if (minBuffer <= 0) {
            fail(minBuffer, "unsupported record config");
            return;
        }
        // At least 50 ms of samples per read.
        int bufferBytes = Math.max(minBuffer, c.sampleRate * channels * 2 / 20);
        AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(c.audioSource, c.sampleRate, c.channelConfig, c.audioFormat, bufferBytes);
        } catch (SecurityException | IllegalArgumentException e) {
            fail(AudioRecord.ERROR, String.valueOf(e.getMessage()));
            return;
        }
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            fail(AudioRecord.ERROR, "AudioRecord not initialized");
            return;
        }
        audioRecord.startRecording();
        post(l -> l.onStartRecording());
        short[] buffer = new short[bufferBytes / 2];
        long start = now();
        long lastVolume = start;
        long samplesRead = 0;
        double sumSquares = 0;
        long count = 0;
        while (running && now() - start < maxRecordTime) {
            int n = audioRecord.read(buffer, 0, buffer.length);
            if (n < 0) {
                fail(n, "AudioRecord read failed");
                break;
            }
            if (n == 0) {
                pause(10);
                continue;
            }
            final short[] data = Arrays.copyOf(buffer, n);
            post(l -> l.onRecordData(data, n));
            for (int i = 0; i < n; i++) {
                sumSquares += (double) buffer[i] * buffer[i];
            }
            count += n;
            samplesRead += n;
            long now = now();
            if (now - lastVolume >= volumeInterval) {
                final int volume = count == 0 || sumSquares == 0 ? 0
                        : (int) Math.max(0, 10 * Math.log10(sumSquares / count));
                post(l -> l.onVoiceVolume(volume));
                lastVolume = now;
                sumSquares = 0;
                count = 0;
            }
            // Keeps to real time when the source hands out samples faster than they are recorded.
            long due = start + samplesRead * 1000 / ((long) c.sampleRate * channels);
            if (due > now) pause(due - now);
        }
        running = false;
        audioRecord.stop();
        audioRecord.release();
        post(l -> l.onStopRecording());
    }

    /** Wall-clock milliseconds; the loop keeps to real time. */
    private static long now() {
        return System.nanoTime() / 1_000_000;
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void fail(int code, String message) {
        running = false;
        post(l -> l.onRecordError(code, message));
    }

    private interface Event {
        void send(StatusListener listener);
    }

    private void post(Event event) {
        mainHandler.post(() -> {
            StatusListener listener = statusListener;
            if (listener != null) event.send(listener);
        });
    }

    public static class RecordConfig {
        final int audioSource;
        final int sampleRate;
        final int channelConfig;
        final int audioFormat;

        /** android.media values: MediaRecorder.AudioSource, Hz, AudioFormat.CHANNEL_IN_*, AudioFormat.ENCODING_PCM_16BIT. */
        public RecordConfig(int audioSource, int sampleRate, int channelConfig, int audioFormat) {
            this.audioSource = audioSource;
            this.sampleRate = sampleRate;
            this.channelConfig = channelConfig;
            this.audioFormat = audioFormat;
        }
    }
}
