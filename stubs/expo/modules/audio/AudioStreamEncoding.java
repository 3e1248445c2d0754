// Stand-in for the Expo audio module's sample encodings.
package expo.modules.audio;

public enum AudioStreamEncoding {
  PCM_16BIT,
  PCM_FLOAT
}
