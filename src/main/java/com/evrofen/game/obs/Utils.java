/*
 * Shows a short Android toast that turns a numeric billing result code into a Chinese message
 * followed by the code itself.
 */
package com.evrofen.game.obs;

import android.content.Context;
import android.widget.Toast;

public class Utils {
    public static void toast(Context context, int result) {
        // Default text for any code not listed below, such as 101.
        String text = "未知错误";
        switch (result) {
            case 0:
                text = "成功";
                break;
            case 103:
                text = "已经有计费流程正在运行";
                break;
            case 104:
                text = "订单号重复";
                break;
            case 105:
                text = "网络未链接";
                break;
            case 106:
                text = "请求参数错误";
                break;
            case 107:
                text = "短信发送失败";
                break;
            case 108:
                text = "计费超时";
                break;
            case 109:
                text = "订单未完成";
                break;
            case 110:
                text = "sim卡未安装";
                break;
            case 111:
                text = "短信代码为空";
                break;
            case 112:
                text = "订单生成错误";
                break;
        }
        // The code is always appended; 104 shows "订单号重复:104", and an unlisted 999 shows
        // "未知错误:999".
        text = text + ":" + result;
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
