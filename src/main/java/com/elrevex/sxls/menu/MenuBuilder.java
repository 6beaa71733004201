package com.elrevex.sxls.menu;

import android.content.Context;

import com.elrevex.sxls.common.CommonUtils;
import com.elrevex.sxls.entity.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a fresh menu list on every call, so callers may change it freely. An unknown type returns
 * an empty list rather than null. Item ids are not list positions: the caller dispatches on the id.
 */
public final class MenuBuilder {
    public static List getMenuItems(Context context, int type) {
        List menuItems = new ArrayList();
        if (type == 2) {
            menuItems.add(new MenuItem(1, "DIY播放背景", ""));
            menuItems.add(new MenuItem(2, "意见反馈", ""));
            menuItems.add(new MenuItem(3, "评价我们", ""));
            // Placeholder subtitle. MenuItem has setSubtitle, so the text can be swapped once the
            // size is known.
            menuItems.add(new MenuItem(4, "清除缓存", "正在统计..."));
            // The version text is read once, when the list is built.
            menuItems.add(new MenuItem(5, "检查更新", "当前版本为" + CommonUtils.getAppVersion(context)));
            menuItems.add(new MenuItem(6, "关于示例工作室", ""));
            menuItems.add(new MenuItem(7, "关于《上学路上》", ""));
            menuItems.add(new MenuItem(8, "捐赠方式", ""));
            menuItems.add(new MenuItem(9, "帮助", ""));
            menuItems.add(new MenuItem(10, "版权声明", ""));
        } else if (type == 1) {
            menuItems.add(new MenuItem(1, "登录/注册", ""));
        } else if (type == 3) {
            menuItems.add(new MenuItem(1, "个人信息", ""));
            menuItems.add(new MenuItem(2, "已购专辑", ""));
            menuItems.add(new MenuItem(3, "修改密码", ""));
            menuItems.add(new MenuItem(4, "购买积分", ""));
            menuItems.add(new MenuItem(5, "注销登录", ""));
        }
        return menuItems;
    }
}
