/*
 * Send result that turns the reply code into readable text by exact lookup. A reply that only
 * starts with SUCCESS, or any unlisted code, makes getMessage return null.
 */
package com.elnenix.sms.pojo;

import java.util.HashMap;
import java.util.Map;

public class SendMsgResult extends BaseBO{
	
	private  Map<String,String> msgmap ;
	
    public SendMsgResult() {
		super();
		msgmap = new HashMap<String, String>();
		msgmap  .put("SUCCESS","发送成功");
		msgmap.put("FAILED:USER_ERROR","用户名密码不正确");
		msgmap.put("FAILED:FLOW_LIMIT","超流量");
		msgmap.put("FAILED:TIME_FORMAT_ERROR","时间格式错误");
		msgmap.put("FAILED:CONNECT_TIMES_LIMIT","请求太快");
		msgmap.put("FAILED:BALANCE_LIMIT","账号余额不足");
		msgmap.put("FAILED:PARAMETER_SUBID_INVALID","消息流水号错误");
		msgmap.put("FAILED:DESTINATION_PHONES_TOO_LONG","目的号码太长(不要超过400 个号码)");
		msgmap.put("FAILED:SYSTEM_ERROR","系统故障");
		msgmap.put("LOCAL_INPUT_ERROR","本地输入参数有误");
	}

	@Override
	public String getMessage(){
    	return msgmap.get(this.getRetmessage());
    }
}
