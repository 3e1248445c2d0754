// Stand-in for the Expo audio module's record of a finished file recording.
package expo.modules.audio;

import java.net.URL;

public class AudioStreamFileRecordingResult {
  private URL uri;
  private double duration;
  private long size;
  private int sampleRate;
  private int channels;
  private AudioStreamEncoding encoding;

  public URL getUri() {
    return uri;
  }

  public void setUri(final URL uri) {
    this.uri = uri;
  }

  public double getDuration() {
    return duration;
  }

  public void setDuration(final double duration) {
    this.duration = duration;
  }

  public long getSize() {
    return size;
  }

  public void setSize(final long size) {
    this.size = size;
  }

  public int getSampleRate() {
    return sampleRate;
  }

  public void setSampleRate(final int sampleRate) {
    this.sampleRate = sampleRate;
  }

  public int getChannels() {
    return channels;
  }

  public void setChannels(final int channels) {
    this.channels = channels;
  }

  public AudioStreamEncoding getEncoding() {
    return encoding;
  }

  public void setEncoding(final AudioStreamEncoding encoding) {
    this.encoding = encoding;
  }
}
