/*
 * Command-line demo that sets up a ProcessSMS from five arguments (gateway address, username,
 * password, comma-separated numbers, text) and sends one message. With the same settings it then
 * prints the status reports and the uplink messages.
 */
package com.elnenix.sms;

import com.elnenix.sms.client.impl.ProcessSMS;
import com.elnenix.sms.pojo.HYTUMMessage;
import com.elnenix.sms.pojo.MOMessage;
import com.elnenix.sms.pojo.SendMsgResult;
import com.elnenix.sms.pojo.StatusMessage;

import java.util.Arrays;
import java.util.Map;

// README 的示例：参数为 网关地址 用户名 密码 手机号(逗号分隔) 短信内容
public class Example {

	public static void main(String[] args) {
		ProcessSMS sms = new ProcessSMS();
		sms.setEndpoint(args[0]);
		sms.setUsername(args[1]);
		sms.setPassword(args[2]);
		// args[3] is split on commas, so "13800138000,13900139000" becomes two recipients.
		SendMsgResult result = sms.HYsendMessage(Arrays.asList(args[3].split(",")), args[4]);
		System.out.println("send: " + result.isSuccess() + " " + result.getMessage());
		StatusMessage status = sms.getStatus();
		System.out.println("status: " + status.isSuccess() + " " + status.getMessage());
		// Each entry pairs a report key with its status text.
		for (Map.Entry<String, String> entry : status.getMsgstatus().entrySet()) {
			System.out.println("  " + entry.getKey() + " " + entry.getValue());
		}
		HYTUMMessage uplink = sms.getMessage();
		System.out.println("uplink: " + uplink.isSuccess() + " " + uplink.getMessage());
		for (MOMessage mo : uplink.getMOMessage()) {
			System.out.println("  " + mo.getSrcphone() + " " + mo.getRectime() + " " + mo.getContent());
		}
	}
}
