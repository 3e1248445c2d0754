/*
 * A marker annotation with no members.
 */
package unnamed;

public @interface RecordAnnotation {
}
