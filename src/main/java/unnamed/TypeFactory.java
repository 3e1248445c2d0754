/*
 * Builds a converter for a declared type that rejects null unless the type is nullable and
 * otherwise casts the value to the type, boxed if primitive. The shared instances cover double,
 * long and int, none of them nullable.
 */
package unnamed;

import java.lang.invoke.MethodType;

public final class TypeFactory {
  public static final TypeFactory doubleType = typeOf(double.class, false, null);
  public static final TypeFactory longType = typeOf(long.class, false, null);
  public static final TypeFactory intType = typeOf(int.class, false, null);

  public final Converter converter;

  public TypeFactory(final Class type, final boolean nullable, final Object arguments) {
    // A primitive type takes its box, so an int accepts an Integer.
    final Class box = MethodType.methodType(type).wrap().returnType();
    // For intType, Integer 7 passes, null throws NullPointerException and the String 7 throws
    // ClassCastException.
    this.converter = value -> {
      if (value == null && !nullable) {
        throw new NullPointerException("null is not a " + type.getName());
      }
      // A null reaching this cast on a nullable type passes through as null.
      return box.cast(value);
    };
  }

  public static TypeFactory typeOf(final Class type, final boolean nullable, final Object arguments) {
    return new TypeFactory(type, nullable, arguments);
  }
}
