/*
 * Around advice for every method annotated with SingleClick. It takes the first View among the
 * call's arguments and reads the annotation's interval, then runs the method body only when
 * WidgetComUtil.isFastDoubleClick says the click on that view is not too fast; otherwise it logs
 * and drops the call.
 */
package com.ixvador.qijianghelp.aop.aspect;

import android.view.View;

import com.koloce.kulibrary.utils.LogUtils;
import com.ixvador.qijianghelp.aop.annotation.SingleClick;
import com.ixvador.qijianghelp.utils.WidgetComUtil;

import java.lang.reflect.Method;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * @Describe 单击触发AOP（防止快速点击）
 */
@Aspect
public class SingleClickAspect {

    private static final long DEFAULT_TIME_INTERVAL = 5000;
    private static final String TAG = "SingleClick";

    //所有被SingleClick(注解)修饰的方法
    @Pointcut("execution(@com.ixvador.qijianghelp.aop.annotation.SingleClick * *(..))")
    public void methodAnnotated() {
    }

    /**
     * 使用环绕通知，在执行被SingleClick修饰的方法之前拦截快速点击事件
     */
    @Around("methodAnnotated()")
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        //织入到JoinPoint的参数
        Object[] args = joinPoint.getArgs();
        //根据args，找到View
        View view = null;
        // Only the first View argument is used; for onClick(View v) that is the clicked view,
        // which keys the interval check.
        for (Object arg : args) {
            if (arg instanceof View) {
                view = (View) arg;
                break;
            }
        }

        // With no View argument the advice returns without calling proceed, so the annotated
        // method's body never runs.
        if (null == view) {//如果注解到了非View的方法上
            return;
        }

        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        Method method = signature.getMethod();
        // Guards getAnnotation below from returning null; the interval it yields defaults to 1000
        // when the annotation gives no value.
        if (!method.isAnnotationPresent(SingleClick.class)) { //被织入的方法未被SingleClick注解
            return;
        }
        //获取被织入方法中的注解@SingleClick
        SingleClick singleClick = method.getAnnotation(SingleClick.class);
        //检查点击间隔
        if (!WidgetComUtil.isFastDoubleClick(view, singleClick.value())) {//如果校验成功，则执行被织入的方法
            //执行原有方法体
            joinPoint.proceed();
        } else {//如果校验失败，则快速点击啦，我们要阻止用户这个操作了哟
            LogUtils.e(TAG, "阻止了一次快速点击,间隔:" + singleClick.value());
        }
    }
}
