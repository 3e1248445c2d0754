// Stand-in for the Expo modules runtime's record field annotation.
package expo.modules.kotlin.records;

public @interface Field {
}
