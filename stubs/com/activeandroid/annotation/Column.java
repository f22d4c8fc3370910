// Stand-in for ActiveAndroid, which no registry here serves: marks a Model field stored in a column.
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * ActiveAndroid's Column also has notNull, unique and other settings; only name exists here.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    /** Column name; empty means the field's name. */
    String name() default "";
}
