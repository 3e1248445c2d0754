/*
 * A call made through reflection that may throw reflection's checked exceptions.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public interface ReflectiveCall {
  Object invokeReflected() throws IllegalAccessException, InvocationTargetException;
}
