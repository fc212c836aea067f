/*
 * Shared mutable settings: the list of every event name, and a map of regex replacements applied
 * to data before upload. Both are public static fields that any code can change at run time.
 */
package com.weltazo.constant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class VariableConfig {

	/** 所有事件名称（JournalTool据此列出未接入的事件） */
	public static ArrayList<String> events = new ArrayList<String>(Arrays.asList(
			"startUp", "online", "location", "register", "login", "heartBeat",
			"setAccountType", "setGender", "setAge", "setLevel", "setGameServer",
			"mobileBind", "logout", "exit", "levelsBegin", "levelsComplete",
			"levelsFail", "error", "sdkButtonClick", "activityLife", "activityTime",
			"otherEvent", "buyVirtualCurrency", "buyGift", "buyVirtualItemsByRC",
			"openGift", "sysGiveVC", "buyVirtualItemsByVC", "exchangeVCbyVI",
			"exchangeVIbyVI", "sysGiveVI", "consumeVirtualItem", "exchangeVCbyVC"));

	/** 上传前的特殊字符转换：键为正则，值为替换文本；为空时不转换 */
	public static Map<String, String> encodeMap = new HashMap<String, String>();
}
