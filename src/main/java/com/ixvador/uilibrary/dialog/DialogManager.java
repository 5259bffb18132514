/*
 * Static factory that returns a new builder for each dialog type in the UI library. The caller's
 * Context goes straight into that builder's constructor. Each call makes a fresh instance, so
 * nothing is shared between callers, and configuring and showing the dialog happens entirely
 * through the returned builder.
 */
package com.ixvador.uilibrary.dialog;

import android.content.Context;

import com.ixvador.uilibrary.dialog.address.AddressChooseBuilder;
import com.ixvador.uilibrary.dialog.onewheel.OneWheelChooseDialogBuilder;

/**
 * 弹窗管理摘要
 */
public class DialogManager {


    /**
     * 获取地址选择弹窗
     */
    public static AddressChooseBuilder getAddressChooseDialogBuilder(Context context) {
        // Address picking uses a standalone builder class from the address package instead of a
        // nested Builder.
        return new AddressChooseBuilder(context);
    }

    /**
     * 获取时间选择弹窗
     */
    public static TimeWheelChooseDialog.Builder getTimeChooseDialogBuilder(Context context) {
        return new TimeWheelChooseDialog.Builder(context);
    }

    /**
     * 九宫格弹窗
     */
    public static PublicGridDialog.Builder getPublicGridDialogBuilder(Context context) {

        // The diamond infers the generic type, but the method returns the raw Builder, so callers
        // lose the element type.
        return new PublicGridDialog.Builder<>(context);
    }

    /**
     * 2个选项的弹窗
     */
    public static PublicStatesDialog.Builder getPublicStatesDialogBuilder(Context context) {

        return new PublicStatesDialog.Builder(context);
    }

    /**
     * 二维码弹窗
     */
    public static QRCodeDialog.Builder getQrcodeDialogBuilder(Context context) {
        return new QRCodeDialog.Builder(context);
    }

    /**
     * 通知弹窗 左右两个圆形按钮
     */
    public static PublicNoticeCircleDialog.Builder getPublicNoticeCircleDialogBuilder(Context context) {
        return new PublicNoticeCircleDialog.Builder(context);
    }

    /**
     * 通用的弹窗
     */
    public static UniversalDialog.Builder getUniversalDialogBuilder(Context context) {
        return new UniversalDialog.Builder(context);
    }

    /**
     * 通知弹窗  单按钮
     */
    public static PublicNoticeOneBtnDialog.Builder getPublicNoticeOneBtnDialogBuilder(Context context) {
        return new PublicNoticeOneBtnDialog.Builder(context);
    }

    /**
     * 支付通知弹窗
     */
    public static PublicNoticePayDialog.Builder getPublicNoticePayDialogBuilder(Context context) {
        return new PublicNoticePayDialog.Builder(context);
    }


    /**
     * 大图弹窗
     */
    public static PublicNoticeWithBigImgDialog.Builder getPublicNoticeWithBigImgDialogBuilder(Context context) {
        return new PublicNoticeWithBigImgDialog.Builder(context);
    }

    /**
     * 带图片圆角的弹窗
     */
    public static PublicNoticeWithInImgDialog.Builder getPublicNoticeWithInImgDialogBuilder(Context context) {
        return new PublicNoticeWithInImgDialog.Builder(context);
    }


    /**
     * 通知弹窗  小图
     */
    public static PublicNoticeWithSmallImgDialog.Builder getPublicNoticeWithSmallImgDialogBuilder(Context context) {
        return new PublicNoticeWithSmallImgDialog.Builder(context);
    }

    /**
     * 通用的列表弹窗  里头可支持 自定义多种布局
     */
    public static PublicListDialog.Builder getPublicListDialogBuilder(Context context) {
        return new PublicListDialog.Builder(context);
    }

    /**
     * 通用的列表弹窗  里头可支持 自定义多种布局  这个可以选择是 单选还是多选
     */
    public static PublicListDialogTwo.Builder getPublicListDialogBuilder2(Context context) {
        // Returns the PublicListDialogTwo builder, not the one from getPublicListDialogBuilder;
        // per the comment above, this is the variant that can be set to single or multiple choice.
        return new PublicListDialogTwo.Builder(context);
    }


    /**
     * 输入弹窗
     */
    public static PublicInputDialog.Builder getInputDialogBuilder(Context context) {
        return new PublicInputDialog.Builder(context);
    }


    /**
     * 单个类型选择器 wheelView
     */
    public static OneWheelChooseDialogBuilder getOneWheelChooseDialogBuilder(Context context) {
        // The single-wheel picker, like the address picker, has its own top-level builder class.
        return new OneWheelChooseDialogBuilder(context);
    }

    /**
     * 多类型类型选择器 wheelView
     */
    public static MoreWheelChooseDialog.Builder getMoreWheelChooseDialogDialogBuilder(Context context) {
        // As with the grid dialog, the generic argument is inferred here and dropped by the raw
        // return type.
        return new MoreWheelChooseDialog.Builder<>(context);
    }


}
