/*
 * Scope annotation for bindings a component creates once and then reuses for its lifetime.
 */
package com.midelia.zhwy.mvp.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {

}
