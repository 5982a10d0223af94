/*
 * Empty subclass of JPush's JCommonService; all its behavior comes from the parent.
 */
package com.melreria.melreria.push;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
