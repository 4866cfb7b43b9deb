/*
 * Stand-in for the device's vendor audio stack, which AOSP as Robolectric runs it does not have.
 * It plays and records the vendor vocoder encodings 100 to 104, counted two bytes a frame as the
 * device counts them; takes AudioManager parameters as Android does, with or without a closing
 * ';'; records what a test or try gives as the microphone's input; and keeps a track's notification
 * marker, telling a playing track when it is reached. Playback is instant: what is written has
 * been played.
 */
package com.android.qualcomm.qchat.stubs;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.reflector.Accessor;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.lang.ref.WeakReference;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class DeviceAudio {
    /** What the microphone hears, a frame at a time, read in order by the record capturing. */
    public static final BlockingQueue<byte[]> microphone = new LinkedBlockingQueue<byte[]>();

    static boolean isVendorEncoding(int encoding) {
        return encoding >= 100 && encoding <= 104;
    }

    @Implements(AudioFormat.class)
    public static class Format {
        @Implementation
        protected static boolean isPublicEncoding(int audioFormat) {
            // Android's AudioFormat answers false for encodings it does not know; here 100 to 104
            // count as public.
            return isVendorEncoding(audioFormat) || reflector(FormatReflector.class).isPublicEncoding(audioFormat);
        }

        @Implementation
        protected static boolean isEncodingLinearFrames(int audioFormat) {
            return isVendorEncoding(audioFormat) || reflector(FormatReflector.class).isEncodingLinearFrames(audioFormat);
        }

        @Implementation
        protected static int getBytesPerSample(int audioFormat) {
            // Android throws IllegalArgumentException for an unknown encoding; here 100 to 104
            // give two bytes a sample.
            return isVendorEncoding(audioFormat) ? 2 : reflector(FormatReflector.class).getBytesPerSample(audioFormat);
        }
    }

    @ForType(AudioFormat.class)
    interface FormatReflector {
        @Static @Direct
        boolean isPublicEncoding(int audioFormat);

        @Static @Direct
        boolean isEncodingLinearFrames(int audioFormat);

        @Static @Direct
        int getBytesPerSample(int audioFormat);
    }

    @Implements(AudioFormat.Builder.class)
    public static class FormatBuilder {
        @RealObject AudioFormat.Builder builder;

        @Implementation
        protected AudioFormat.Builder setEncoding(int encoding) {
            BuilderReflector real = reflector(BuilderReflector.class, builder);
            if (!isVendorEncoding(encoding)) {
                return real.setEncoding(encoding);
            }
            // The device's output takes it as it takes PCM.
            ShadowAudioTrack.addAllowedNonPcmEncoding(encoding);
            real.setEncodingField(encoding);
            real.setPropertySetMask(real.getPropertySetMask() | 1);
            return builder;
        }
    }

    @ForType(AudioFormat.Builder.class)
    interface BuilderReflector {
        @Direct
        AudioFormat.Builder setEncoding(int encoding);

        @Accessor("mEncoding")
        void setEncodingField(int encoding);

        @Accessor("mPropertySetMask")
        int getPropertySetMask();

        @Accessor("mPropertySetMask")
        void setPropertySetMask(int mask);
    }

    @Implements(AudioRecord.class)
    public static class Record {
        @RealObject AudioRecord record;

        @Implementation
        protected void audioParamCheck(int audioSource, int sampleRateInHz, int audioFormat) {
            RecordReflector real = reflector(RecordReflector.class, record);
            real.audioParamCheck(audioSource, sampleRateInHz,
                    isVendorEncoding(audioFormat) ? AudioFormat.ENCODING_PCM_16BIT : audioFormat);
            if (isVendorEncoding(audioFormat)) {
                real.setAudioFormat(audioFormat);
            }
        }

        /** Waits one 20 ms frame's time for the microphone, then gives the frame it heard. */
        @Implementation
        protected int native_read_in_byte_array(byte[] audioData, int offsetInBytes, int sizeInBytes,
                boolean isReadBlocking) throws InterruptedException {
            // Ignores isReadBlocking and gives 0 bytes when no frame comes within 20 ms; a frame
            // longer than sizeInBytes is cut, and its rest is lost.
            byte[] frame = microphone.poll(20, TimeUnit.MILLISECONDS);
            if (frame == null) {
                return 0;
            }
            int read = Math.min(frame.length, sizeInBytes);
            System.arraycopy(frame, 0, audioData, offsetInBytes, read);
            return read;
        }
    }

    @ForType(AudioRecord.class)
    interface RecordReflector {
        @Direct
        void audioParamCheck(int audioSource, int sampleRateInHz, int audioFormat);

        @Accessor("mAudioFormat")
        void setAudioFormat(int audioFormat);
    }

    @Implements(AudioTrack.class)
    public static class Track extends ShadowAudioTrack {
        @RealObject AudioTrack track;
        int marker;

        @Implementation
        protected int native_get_marker_pos() {
            return marker;
        }

        @Implementation
        protected int native_set_marker_pos(int marker) {
            this.marker = marker;
            // A real track raises the marker event when its head reaches the marker; this stub
            // raises it only while the marker is being set, if the head is already past it.
            if (marker > 0 && track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING
                    && getPlaybackHeadPosition() >= marker) {
                ReflectionHelpers.callStaticMethod(AudioTrack.class, "postEventFromNative",
                        ClassParameter.from(Object.class, new WeakReference<AudioTrack>(track)),
                        ClassParameter.from(int.class, 3 /* NATIVE_EVENT_MARKER */),
                        ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0),
                        ClassParameter.from(Object.class, null));
            }
            return AudioTrack.SUCCESS;
        }
    }

    @Implements(AudioManager.class)
    public static class Manager extends ShadowAudioManager {
        @Implementation
        protected void setParameters(String keyValuePairs) {
            super.setParameters(keyValuePairs.endsWith(";") ? keyValuePairs : keyValuePairs + ";");
        }
    }
}
