// Stand-in for Tencent TUIKit: one message as the chat list shows it; the chat issue fills it in.
package com.tencent.qcloud.tim.uikit.modules.message;

public class MessageInfo {
}
