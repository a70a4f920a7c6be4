/*
 * Public nested fields that describe one authentication setup: type and SSID, school info, online
 * info, carrier choices, feature settings and gateway. The inner classes are not static, so each
 * can be created only through an AuthProtocolInfo instance. schoolinfo, OnlineInfo and feature are
 * created eagerly. carrier and authenv start null and must be checked before use.
 */
package com.lib.DrCOMWS.obj;

import java.util.ArrayList;

/**
 * ● Description: 认证相关的实体类
 */
public class AuthProtocolInfo {

    /**
     * 认证协议的类型 - mta、quadafen、WeChat、campusteam
     */
    public String type = "";

    /**
     * ssid
     */
    public String name = "";

    /**
     * 校园网信息
     */
    public class SchoolInfo {

        /**
         * 认证域配置文件的版本
         */
        public String serialno = "";

        /**
         * 门户版本
         */
        public String portalver = "";

        /**
         * 学校对应的ID
         */
        public String portalid = "";

        /**
         * 学校名称
         */
        public String portalname = "";

        /**
         * 业务页面地址
         */
        public String businessurl = "";

        /**
         * 认证页面横幅地址
         */
        public String bannerurl = "";

        /**
         * 认证页面LOGO地址
         */
        public String logourl = "";

        /**
         * 欢迎字段
         */
        public String welcome = "";

        public String webinfo1 = "";

        public String webinfo2 = "";

    }

    /**
     * 用户校园网信息
     */
    public SchoolInfo schoolinfo = new SchoolInfo();

    /**
     * Created with its owner, unlike carrier and authenv.
     */
    public OnlineInfo OnlineInfo = new OnlineInfo();

    /**
     * 运营商相关的属性
     */
    public Carrier carrier;

    /**
     * Groups a title, a mode, the list of Item choices and a defaultID; nothing here checks that
     * defaultID matches an Item id.
     */
    public class Carrier {

        /**
         * 运营商提示信息
         */
        public String title = "";

        /**
         * 运营商显示模式
         */
        public String mode = "";

        /**
         * 运营商的集合
         */
        public ArrayList<Item> data = new ArrayList<Item>();

        /**
         * 默认的ID
         */
        public String defaultID = "";
    }

    /**
     * One carrier choice; id, name and suffix all default to empty strings.
     */
    public class Item {

        /**
         * 唯一标识运营商类型
         */
        public String id = "";

        /**
         * 运营商名称
         */
        public String name = "";

        /**
         * 对应form表单的后缀名
         */
        public String suffix = "";
    }

    /**
     * 特性信息
     */
    public Feature feature = new Feature();

    /**
     * authType defaults to 0 and weburl to empty.
     */
    public class Feature {

        /**
         * 认证方式
         */
        public int authType = 0;

        /**
         * 请求认证的网页地址
         */
        public String weburl = "";
    }

    /**
     * 认证相关的属性
     */
    public Authenv authenv;

    /**
     * Only reachable through authenv, which starts null.
     */
    public class Authenv {

        /**
         * 认证网关的地址
         */
        public String gateway = "";
    }

}
