package com.ixvador.qijianghelp.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *
 * <pre>
 * <p>
 * 注意点：
 * <p>
 * ElementType.METHOD：用于描述方法，Retention(RetentionPolicy.RUNTIME)：在 运行时 有效
 * </p>
 * </pre>
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SingleClick {
    /**
     * Interval handed to WidgetComUtil.isFastDoubleClick by the aspect; defaults to 1000 when not
     * set.
     */
    long value() default 1000;
}
