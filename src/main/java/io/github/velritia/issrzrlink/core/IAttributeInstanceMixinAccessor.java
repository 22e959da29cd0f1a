/*
 * Lets callers test for and attach an AttributeInstanceCtx on an AttributeInstance through the
 * mixin.
 */
package io.github.velritia.issrzrlink.core;

public interface IAttributeInstanceMixinAccessor {
    boolean issrzrLink$hasCtx();

    void issrzrLink$setCtx(AttributeInstanceCtx ctx);
}
