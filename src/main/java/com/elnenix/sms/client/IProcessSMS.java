/*
 * Contract for an SMS gateway client: send text to a list of mobile numbers now or at a given
 * time, fetch delivery statuses, and fetch incoming messages.
 */
package com.elnenix.sms.client;

import com.elnenix.sms.pojo.HYTUMMessage;
import com.elnenix.sms.pojo.SendMsgResult;
import com.elnenix.sms.pojo.StatusMessage;

import java.util.Date;
import java.util.List;

public interface IProcessSMS {

	public SendMsgResult HYsendMessage(List<String> mobiles,String content);
	
	public SendMsgResult HYsendMessage(List<String> mobiles,String content,Date sendtime);
	
	public StatusMessage getStatus();
	
	public HYTUMMessage getMessage();
}
