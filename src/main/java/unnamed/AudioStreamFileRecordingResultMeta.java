/*
 * Describes the six properties of AudioStreamFileRecordingResult and reads or writes each one by
 * its numeric index. The descriptor is built once, at class load, and all six property entries
 * share one accessor instance. The index given to each PropertyDescriptor (0 to 5) must match the
 * case with the same number in both switch statements. An index outside that range is passed to
 * Logger.report instead of throwing.
 */
package unnamed;

import expo.modules.audio.AudioStreamEncoding;
import expo.modules.audio.AudioStreamFileRecordingResult;
import expo.modules.kotlin.records.Field;

import java.net.URL;

public final class AudioStreamFileRecordingResultMeta implements PropertyAccessor {
  public static final RecordClassDescriptor descriptor;

  static {
    // one accessor instance is shared by every property
    AudioStreamFileRecordingResultMeta accessor = new AudioStreamFileRecordingResultMeta();
    // Only uri and encoding are built with TypeFactory.typeOf; uri passes true as the second
    // argument and encoding passes false, while the numeric fields use the shared primitive type
    // constants.
    descriptor = new RecordClassDescriptor(
        AudioStreamFileRecordingResult.class, new AnnotationSpec[] { new AnnotationSpec(RecordAnnotation.class) }, new PropertyDescriptor[] { (new PropertyDescriptor("uri", new AnnotationSpec[] { new AnnotationSpec(Field.class) }, TypeFactory.typeOf(URL.class, true, null), 0, accessor)), (new PropertyDescriptor("duration", new AnnotationSpec[] { new AnnotationSpec(Field.class) }, TypeFactory.doubleType, 1, accessor)), (new PropertyDescriptor("size", new AnnotationSpec[] { new AnnotationSpec(Field.class) }, TypeFactory.longType, 2, accessor)), (new PropertyDescriptor("sampleRate", new AnnotationSpec[] { new AnnotationSpec(Field.class) }, TypeFactory.intType, 3, accessor)), (new PropertyDescriptor("channels", new AnnotationSpec[] { new AnnotationSpec(Field.class) }, TypeFactory.intType, 4, accessor)), (new PropertyDescriptor("encoding", new AnnotationSpec[] { new AnnotationSpec(Field.class) }, TypeFactory.typeOf(AudioStreamEncoding.class, false, null), 5, accessor)) }, Extensions.defaults
    );
  }

  @Override
  public final Object __pika$PropertyGet(Object record, int index) {
    switch(index) {
    case 0:
      // getClass() makes a null record throw NullPointerException before the cast and getter run.
      record.getClass();
      return ((AudioStreamFileRecordingResult)record).getUri();
    case 1:
      record.getClass();
      return ((AudioStreamFileRecordingResult)record).getDuration();
    case 2:
      record.getClass();
      return ((AudioStreamFileRecordingResult)record).getSize();
    case 3:
      record.getClass();
      return ((AudioStreamFileRecordingResult)record).getSampleRate();
    case 4:
      record.getClass();
      return ((AudioStreamFileRecordingResult)record).getChannels();
    case 5:
      record.getClass();
      return ((AudioStreamFileRecordingResult)record).getEncoding();
    default:
      // The bad index is reported as a decimal string, for example "6", and null is returned.
      Logger.report(String.valueOf(index));
      return null;
    }
  }

  @Override
  public final void __pika$PropertySet(Object record, int index, Object value) {
    switch(index) {
    case 0:
      ((AudioStreamFileRecordingResult)record).setUri((URL)value);
      return;
    case 1: {
      AudioStreamFileRecordingResult result = (AudioStreamFileRecordingResult)record;
      // A null value throws NullPointerException here, before the setter is called.
      value.getClass();
      result.setDuration((Double)value);
      return;
    }
    case 2: {
      AudioStreamFileRecordingResult result = (AudioStreamFileRecordingResult)record;
      value.getClass();
      result.setSize((Long)value);
      return;
    }
    case 3: {
      AudioStreamFileRecordingResult result = (AudioStreamFileRecordingResult)record;
      value.getClass();
      result.setSampleRate((Integer)value);
      return;
    }
    case 4: {
      AudioStreamFileRecordingResult result = (AudioStreamFileRecordingResult)record;
      value.getClass();
      result.setChannels((Integer)value);
      return;
    }
    case 5: {
      AudioStreamFileRecordingResult result = (AudioStreamFileRecordingResult)record;
      value.getClass();
      result.setEncoding((AudioStreamEncoding)value);
      return;
    }
    default:
      // The record is left unchanged when the index is unknown.
      Logger.report(String.valueOf(index));
    }
  }
}
