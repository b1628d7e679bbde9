// Stand-in for IdealRecorder (tech.oom.idealrecorder): receives the recorder's events on the main thread; override what is needed.
package tech.oom.idealrecorder;

public class StatusListener {

    public void onStartRecording() {
    }

    /** length samples of 16-bit PCM at the start of data. */
    public void onRecordData(short[] data, int length) {
    }

    /** Loudness in decibels of the samples since the last call. */
    public void onVoiceVolume(int volume) {
    }

    public void onRecordError(int code, String errorMsg) {
    }

    public void onFileSaveSuccess(String fileUri) {
    }

    public void onFileSaveFailed(String error) {
    }

    public void onStopRecording() {
    }
}
