/*
 * Decodes a whole track into memory with prepare, then plays it by writing slices of those samples
 * to an AudioTrack. The play position comes from the system clock measured from an anchor frame,
 * not from the AudioTrack, so timing and loudness go on even without audio output. A tick posted
 * on the main looper advances the measured position, computes the loudness of the frames passed
 * since the previous tick, tops up the track and reports to the listener. prepare must succeed
 * before start, pause or seekTo do anything; release frees the track.
 */
package com.garnetec.base_library.music.manager;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * Decodes a track to 16-bit PCM, plays it through an AudioTrack and measures its loudness as it
 * plays. Every TICK_MS (on the main looper) the loudness of the audio played since the last tick
 * is reported to the listener as 0..1 (RMS in dBFS, -60 dB → 0, 0 dB → 1).
 * PCM WAV files are read directly; other formats go through MediaExtractor and MediaCodec.
 */
public class AudioDecibelPlayer {

    private static final String TAG = "AudioDecibelPlayer";
    /**
     * Period of the tick that measures loudness, tops up the AudioTrack and calls the listener.
     */
    public static final int TICK_MS = 100;
    /** Audio written ahead of the play position, in ms. */
    private static final int LEAD_MS = 300;
    /**
     * Floor of the loudness scale: RMS at or below -60 dBFS reports 0.
     */
    private static final float MIN_DB = -60f;

    public interface Listener {
        /** loudness 0..1 of the audio played since the previous tick; positionMs the play position. */
        void onTick(float loudness, int positionMs);

        void onCompletion();
    }

    /**
     * Ticks and so every listener call run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;

    /**
     * Frame f, channel c is at index f * channels + c.
     */
    private short[] samples;// interleaved
    private int channels = 1;
    /**
     * Defaults only; each decoder overwrites channels and sampleRate with the track's values.
     */
    private int sampleRate = 44100;
    private long totalFrames;

    private AudioTrack audioTrack;
    /**
     * Frames handed to the AudioTrack so far, counted from the start of the track; it runs up to
     * LEAD_MS ahead of the play position.
     */
    private long writtenFrames;
    /**
     * Frame up to which loudness has been measured; while paused it is also the play position.
     */
    private long measuredFrames;

    private boolean playing;
    /**
     * Play position while playing is anchorFrame plus the time elapsed since anchorTime, converted
     * to frames.
     */
    private long anchorFrame;
    private long anchorTime;
    private float lastLoudness;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Decodes the track. Returns false when it cannot be read or decoded.
     */
    public boolean prepare(Context context, MusicData data) {
        // Releases any previous track first, so a failed prepare leaves nothing loaded.
        reset();
        try {
            // Reads the first 12 bytes from a separate stream; "RIFF" at 0 and "WAVE" at 8 select
            // the direct WAV reader.
            byte[] head = readHead(context, data);
            if (head.length >= 12 && head[0] == 'R' && head[1] == 'I' && head[2] == 'F' && head[3] == 'F'
                    && head[8] == 'W' && head[9] == 'A' && head[10] == 'V' && head[11] == 'E') {
                // The WAV is read in full from a newly opened stream, since the head stream is
                // already closed.
                decodeWav(readAll(open(context, data)));
            } else {
                decodeWithCodec(context, data);
            }
        } catch (Exception e) {
            // Any decode error, including runtime errors from the platform codecs, ends as a false
            // return.
            Log.e(TAG, "decode failed: " + data.getMusicName(), e);
            samples = null;
        }
        if (samples == null || channels <= 0 || sampleRate <= 0) {
            samples = null;
            return false;
        }
        // Integer division drops a trailing partial frame, e.g. 11 samples in stereo give 5
        // frames.
        totalFrames = samples.length / channels;
        // The track may fail to be created; prepare still returns true and playback runs silent on
        // the clock.
        createTrack();
        return true;
    }

    public boolean isPrepared() {
        return samples != null;
    }

    public void start() {
        if (samples == null || playing) {
            return;
        }
        // Starting at the end restarts from the first frame.
        if (measuredFrames >= totalFrames) {
            seekFrames(0);
        }
        playing = true;
        // Re-anchors the clock at the position kept by pause or seek, so currentFrame continues
        // from there.
        anchorFrame = measuredFrames;
        anchorTime = SystemClock.elapsedRealtime();
        // Fills the track before play so it does not start empty.
        writeAhead(measuredFrames);
        try {
            if (audioTrack != null) {
                audioTrack.play();
            }
        } catch (Throwable e) {
            Log.w(TAG, "AudioTrack.play", e);
        }
        // Removing first keeps a single tick chain if start runs again.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    public void pause() {
        if (!playing) {
            return;
        }
        // Keep the position reached so far.
        measuredFrames = Math.min(currentFrame(), totalFrames);
        playing = false;
        handler.removeCallbacks(tick);
        try {
            if (audioTrack != null) {
                audioTrack.pause();
                // Flush drops audio written but not yet played, which is why writtenFrames falls
                // back to the paused position below; the next start writes again from there.
                audioTrack.flush();
            }
        } catch (Throwable e) {
            Log.w(TAG, "AudioTrack.pause", e);
        }
        writtenFrames = measuredFrames;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(long ms) {
        if (samples == null) {
            return;
        }
        // ms to frame, e.g. 1500 ms at 44100 Hz is frame 66150; the result is clamped to
        // 0..totalFrames.
        long frame = Math.max(0, Math.min(totalFrames, ms * sampleRate / 1000));
        boolean wasPlaying = playing;
        // Pausing and restarting around the seek flushes the old audio and re-anchors the clock at
        // the new frame.
        if (wasPlaying) {
            pause();
        }
        seekFrames(frame);
        if (wasPlaying) {
            start();
        }
    }

    private void seekFrames(long frame) {
        measuredFrames = frame;
        writtenFrames = frame;
        anchorFrame = frame;
        anchorTime = SystemClock.elapsedRealtime();
    }

    /** Play position in ms. */
    public long getCurrentPosition() {
        if (samples == null) {
            return 0;
        }
        // Frames to ms, e.g. frame 22050 at 44100 Hz is 500 ms.
        long frame = playing ? Math.min(currentFrame(), totalFrames) : measuredFrames;
        return frame * 1000 / sampleRate;
    }

    /** Duration in ms, 0 when nothing is loaded. */
    public float getDuration() {
        if (samples == null) {
            return 0;
        }
        return totalFrames * 1000f / sampleRate;
    }

    public void release() {
        reset();
    }

    private void reset() {
        playing = false;
        handler.removeCallbacks(tick);
        if (audioTrack != null) {
            try {
                audioTrack.release();
            } catch (Throwable e) {
                Log.w(TAG, "AudioTrack.release", e);
            }
            audioTrack = null;
        }
        samples = null;
        totalFrames = 0;
        writtenFrames = 0;
        measuredFrames = 0;
        lastLoudness = 0;
    }

    private long currentFrame() {
        // E.g. anchor frame 0 and 250 ms elapsed at 44100 Hz give frame 11025; the value can pass
        // totalFrames, so callers clamp it.
        return anchorFrame + (SystemClock.elapsedRealtime() - anchorTime) * sampleRate / 1000;
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing || samples == null) {
                return;
            }
            long pos = Math.min(currentFrame(), totalFrames);
            // Loudness covers only the frames passed since the last tick; when the position has
            // not moved, the previous value is reported again.
            if (pos > measuredFrames) {
                lastLoudness = loudness(measuredFrames, pos);
            }
            measuredFrames = pos;
            // Keeps the track LEAD_MS ahead of the clock position.
            writeAhead(pos);
            boolean ended = pos >= totalFrames;
            // At the end playing turns false, so the tick is not posted again and the listener
            // gets one final call.
            if (ended) {
                playing = false;
                try {
                    if (audioTrack != null) {
                        audioTrack.stop();
                    }
                } catch (Throwable e) {
                    Log.w(TAG, "AudioTrack.stop", e);
                }
            }
            if (listener != null) {
                // The final tick reports loudness 0 followed by onCompletion.
                listener.onTick(ended ? 0 : lastLoudness, (int) (pos * 1000 / sampleRate));
                if (ended) {
                    listener.onCompletion();
                }
            }
            if (playing) {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    /**
     * RMS of the frames [from, to) over all channels, as 0..1 on a -60..0 dBFS scale.
     */
    private float loudness(long from, long to) {
        // Frame range to sample indices, e.g. frames 4410..8820 in stereo are samples 8820..17640;
        // the end is clamped to the array.
        int start = (int) (from * channels);
        int end = (int) Math.min((long) samples.length, to * channels);
        if (end <= start) {
            return 0;
        }
        double sum = 0;
        for (int i = start; i < end; i++) {
            // Scales 16-bit samples to -1..1.
            double s = samples[i] / 32768.0;
            sum += s * s;
        }
        double rms = Math.sqrt(sum / (end - start));
        if (rms <= 0) {
            return 0;
        }
        float db = (float) (20 * Math.log10(rms));
        // Maps -60..0 dB to 0..1, e.g. RMS 0.1 is -20 dB, giving (−20 + 60) / 60 ≈ 0.67; values
        // outside are clamped.
        float level = (db - MIN_DB) / -MIN_DB;
        return Math.max(0, Math.min(1, level));
    }

    private void createTrack() {
        // Every count other than one channel is played as stereo; writeAhead passes only the first
        // two channels of each frame.
        int channelConfig = channels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        try {
            int min = AudioTrack.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
            // Half a second of 16-bit audio, e.g. 44100 Hz stereo gives 88200 bytes, unless the
            // platform minimum is larger; this holds the 300 ms lead.
            int size = Math.max(min, sampleRate * Math.min(channels, 2) * 2 / 2);
            //noinspection deprecation
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig,
                    AudioFormat.ENCODING_PCM_16BIT, size, AudioTrack.MODE_STREAM);
        } catch (Throwable e) {
            // No audio output: the loudness is still measured on time.
            Log.w(TAG, "no AudioTrack", e);
            // With no track, writeAhead returns at once and the tick keeps measuring on the clock.
            audioTrack = null;
        }
    }

    private void writeAhead(long pos) {
        if (audioTrack == null) {
            return;
        }
        // E.g. at 44100 Hz the lead is 13230 frames past pos, capped at the track end.
        long target = Math.min(totalFrames, pos + (long) LEAD_MS * sampleRate / 1000);
        // If writing fell behind the clock, it skips to the current position instead of sending
        // audio whose time has passed.
        if (writtenFrames < pos) {
            writtenFrames = pos;
        }
        if (target <= writtenFrames) {
            return;
        }
        int outChannels = Math.min(channels, 2);
        int frames = (int) (target - writtenFrames);
        short[] out = new short[frames * outChannels];
        // Copies the first outChannels samples of each frame; extra channels are dropped.
        for (int f = 0; f < frames; f++) {
            int src = (int) ((writtenFrames + f) * channels);
            for (int c = 0; c < outChannels; c++) {
                out[f * outChannels + c] = samples[src + c];
            }
        }
        try {
            int written;
            if (Build.VERSION.SDK_INT >= 23) {
                // The non-blocking write can accept fewer samples than offered; only what it took
                // is counted, and the rest is written on a later tick.
                written = audioTrack.write(out, 0, out.length, AudioTrack.WRITE_NON_BLOCKING);
            } else {
                written = audioTrack.write(out, 0, out.length);
            }
            if (written > 0) {
                // Samples written to frames.
                writtenFrames += written / outChannels;
            }
        } catch (Throwable e) {
            Log.w(TAG, "AudioTrack.write", e);
        }
    }

    // ---- decoding ----

    private static InputStream open(Context context, MusicData data) throws IOException {
        // A readable file path is preferred; otherwise the content URI is opened.
        if (data.getPath() != null) {
            File file = new File(data.getPath());
            if (file.canRead()) {
                return new FileInputStream(file);
            }
        }
        if (data.getUri() != null) {
            InputStream in = context.getContentResolver().openInputStream(data.getUri());
            if (in != null) {
                return in;
            }
        }
        throw new IOException("cannot open " + data.getPath());
    }

    private static byte[] readHead(Context context, MusicData data) throws IOException {
        try (InputStream in = open(context, data)) {
            byte[] head = new byte[12];
            int n = 0;
            while (n < head.length) {
                // read may return fewer bytes than asked, so it loops until 12 bytes or the end.
                int r = in.read(head, n, head.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            // A file shorter than 12 bytes gives a shorter head, which fails the RIFF check and
            // goes to the codec path.
            if (n < head.length) {
                byte[] shortHead = new byte[n];
                System.arraycopy(head, 0, shortHead, 0, n);
                return shortHead;
            }
            return head;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[16384];
            int r;
            // A read returns -1 at the end of the stream, which ends the loop.
            while ((r = input.read(buf)) > 0) {
                out.write(buf, 0, r);
            }
            return out.toByteArray();
        }
    }

    /**
     * RIFF/WAVE with integer PCM (8, 16, 24, 32 bit) or 32-bit float samples.
     */
    private void decodeWav(byte[] wav) throws IOException {
        ByteBuffer bb = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        // Chunks start after the 12-byte RIFF header; each has a 4-byte id and a 4-byte
        // little-endian size.
        int pos = 12;
        int format = -1;
        int bits = 16;
        int ch = 0;
        int rate = 0;
        while (pos + 8 <= wav.length) {
            String id = new String(wav, pos, 4, "US-ASCII");
            int size = bb.getInt(pos + 4);
            int body = pos + 8;
            // A negative size or one that runs past the file is cut to the bytes left, so a
            // truncated file still decodes what it has.
            if (size < 0 || body + size > wav.length) {
                size = wav.length - body;
            }
            if (id.equals("fmt ")) {
                // Format 1 is integer PCM, 3 is IEEE float; 0xFFFE (extensible) carries the real
                // code as the first two bytes of its sub-format.
                format = bb.getShort(body) & 0xffff;
                ch = bb.getShort(body + 2);
                rate = bb.getInt(body + 4);
                bits = bb.getShort(body + 14);
                if (format == 0xFFFE && size >= 26) {
                    format = bb.getShort(body + 24) & 0xffff;// sub format
                }
            } else if (id.equals("data")) {
                // A data chunk before any fmt chunk leaves format at -1 and is rejected.
                if (format != 1 && format != 3) {
                    throw new IOException("unsupported wav format " + format);
                }
                int bytesPer = bits / 8;
                if (ch <= 0 || bytesPer <= 0) {
                    throw new IOException("bad wav header");
                }
                // Rounds down to whole frames, e.g. 1002 bytes of 16-bit stereo give 501 samples,
                // cut to 500.
                int count = size / bytesPer;
                count -= count % ch;
                short[] out = new short[count];
                for (int i = 0; i < count; i++) {
                    int p = body + i * bytesPer;
                    int v;
                    if (format == 3 && bits == 32) {
                        float f = bb.getFloat(p);
                        // Float samples are clamped to -1..1 and scaled by 32767.
                        v = (int) (Math.max(-1f, Math.min(1f, f)) * 32767);
                    } else if (bits == 8) {
                        // 8-bit WAV is unsigned around 128; e.g. byte 255 becomes 127 << 8 =
                        // 32512.
                        v = ((wav[p] & 0xff) - 128) << 8;
                    } else if (bits == 16) {
                        v = bb.getShort(p);
                    } else if (bits == 24) {
                        // The top byte is signed and carries the sign through the shift; >> 8 then
                        // keeps the top 16 of the 24 bits.
                        v = ((wav[p + 2] << 16) | ((wav[p + 1] & 0xff) << 8) | (wav[p] & 0xff)) >> 8;
                    } else if (bits == 32) {
                        v = bb.getInt(p) >> 16;
                    } else {
                        throw new IOException("unsupported bits " + bits);
                    }
                    out[i] = (short) v;
                }
                samples = out;
                channels = ch;
                sampleRate = rate;
                return;
            }
            // Chunks are padded to even length, e.g. a 7-byte chunk is followed by the next at
            // body + 8.
            pos = body + size + (size & 1);
        }
        throw new IOException("no data chunk");
    }

    /**
     * Other formats: the platform decoders, to 16-bit PCM.
     */
    private void decodeWithCodec(Context context, MusicData data) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec codec = null;
        try {
            // Same source order as open: a readable path first, otherwise the URI.
            if (data.getPath() != null && new File(data.getPath()).canRead()) {
                extractor.setDataSource(data.getPath());
            } else {
                extractor.setDataSource(context, data.getUri(), null);
            }
            int track = -1;
            MediaFormat format = null;
            // The first track with an audio MIME type is decoded; any others are ignored.
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat f = extractor.getTrackFormat(i);
                String mime = f.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    track = i;
                    format = f;
                    break;
                }
            }
            if (track < 0) {
                throw new IOException("no audio track");
            }
            extractor.selectTrack(track);
            channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
            codec.start();
            ShortArrayBuilder pcm = new ShortArrayBuilder();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            boolean outputDone = false;
            while (!outputDone) {
                if (!inputDone) {
                    // Timeouts are in microseconds, so each dequeue waits up to 10 ms.
                    int in = codec.dequeueInputBuffer(10000);
                    if (in >= 0) {
                        ByteBuffer buffer = codec.getInputBuffer(in);
                        int size = extractor.readSampleData(buffer, 0);
                        if (size < 0) {
                            // An empty buffer flagged end of stream tells the decoder no more
                            // input follows; the loop keeps draining output until that flag comes
                            // back.
                            codec.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            codec.queueInputBuffer(in, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                int out = codec.dequeueOutputBuffer(info, 10000);
                // The decoder's output format can differ from the container's, so its channel
                // count and rate replace the ones read above.
                if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat f = codec.getOutputFormat();
                    channels = f.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    sampleRate = f.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                } else if (out >= 0) {
                    ByteBuffer buffer = codec.getOutputBuffer(out);
                    if (buffer != null && info.size > 0) {
                        buffer.position(info.offset);
                        buffer.limit(info.offset + info.size);
                        // Decoder output is read as little-endian 16-bit samples between offset
                        // and offset + size.
                        pcm.add(buffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer());
                    }
                    // Each output buffer is handed back to the codec whether or not it held data.
                    codec.releaseOutputBuffer(out, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        outputDone = true;
                    }
                }
            }
            short[] all = pcm.toArray();
            // No decoded samples leave samples null, which makes prepare return false.
            samples = all.length == 0 ? null : all;
        } finally {
            // stop can throw on a codec in a bad state; release and the extractor release run
            // regardless.
            if (codec != null) {
                try {
                    codec.stop();
                } catch (Throwable ignored) {
                }
                codec.release();
            }
            extractor.release();
        }
    }

    private static final class ShortArrayBuilder {
        /**
         * Starts at 65536 samples and grows as needed.
         */
        private short[] data = new short[65536];
        private int size;

        void add(ShortBuffer buffer) {
            int n = buffer.remaining();
            if (size + n > data.length) {
                // Doubles, or grows to the exact need if larger, e.g. 60000 stored plus 10000 new
                // in 65536 grows to 131072.
                short[] bigger = new short[Math.max(data.length * 2, size + n)];
                System.arraycopy(data, 0, bigger, 0, size);
                data = bigger;
            }
            buffer.get(data, size, n);
            size += n;
        }

        short[] toArray() {
            // Copies out only the filled part.
            short[] out = new short[size];
            System.arraycopy(data, 0, out, 0, size);
            return out;
        }
    }
}
