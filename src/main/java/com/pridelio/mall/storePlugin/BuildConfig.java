package com.pridelio.mall.storePlugin;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.pridelio.mall.storePlugin";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 3706;
  public static final String VERSION_NAME = "3706-SNAPSHOT";
  public static final String PLUGIN_NAME = "storePlugin";
  public static final String GIT_INFO = "1. 优化网络请求自定义拦截器添加逻辑|2. 上传图片超时时间修改为20秒|3. 修复商品数量不能输入0和9的问题|4. 1.插件版本更新位3704 2.修复待审核商品列表显示编辑按钮应该是查看按钮|5. 米店凭证 审核进度|6. 米店凭证 审核进度|7. 米店凭证 审核进度|8. 米店凭证|9. 米店凭证|10. 米店凭证|";
  public static final String TIME = "2021-01-29 15:18:06";
}
